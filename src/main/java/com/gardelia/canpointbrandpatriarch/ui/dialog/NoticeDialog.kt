/*
 * Shows the dialog_notice layout in the bottom sheet style. Cancel only dismisses it. Open
 * dismisses it and then uses the constructor's context to open the system notification settings
 * screen for this app's package.
 */
package com.gardelia.canpointbrandpatriarch.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import com.gardelia.canpointbrandpatriarch.R

/**
 * Tells the user that notifications are off and takes them to the app's notification settings.
 */
class NoticeDialog(private val mContext: Context) : Dialog(mContext, R.style.CustomBottomSheetDialogTheme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_notice)
        findViewById<View>(R.id.cancel_tv).setOnClickListener { dismiss() }
        findViewById<View>(R.id.open_tv).setOnClickListener {
            // The dialog is dismissed before the settings screen starts, so coming back to the app
            // does not find it still open.
            dismiss()
            mContext.startActivity(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, mContext.packageName)
            )
        }
    }
}
