/*
 * Shows a loading dialog with an optional message and a window alpha of 0.9; the dialog cannot be
 * cancelled by touch and only the back key closes it.
 */
package com.galsavex.base.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.galsavex.base.R

/**
 * 页面等待的框
 */
class LoadingWaitDialog(private val mContext: Context) : Dialog(mContext, R.style.CustomLoadingDialog) {

    private lateinit var contentTv: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading_view)
        // contentTv is bound only here, and the first show() runs this, so setContent must be
        // called after show().
        contentTv = findViewById(R.id.dialog_content_tv)

        setCanceledOnTouchOutside(false)
        setCancelable(false)

        window?.let {
            it.attributes?.let {
                it.alpha = 0.9f
            }
            // Reassigning the attributes pushes the changed alpha to the window.
            it.attributes = it.attributes
        }
    }

    fun setContent(content: String?) {
        contentTv.text = content
        // Null or empty text hides the label entirely.
        contentTv.visibility = if (TextUtils.isEmpty(content)) View.GONE else View.VISIBLE
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && this.isShowing) {
            dismiss()
        }
        // Every key is consumed, and back dismisses the dialog even though setCancelable(false) is
        // set.
        return true
    }
}
