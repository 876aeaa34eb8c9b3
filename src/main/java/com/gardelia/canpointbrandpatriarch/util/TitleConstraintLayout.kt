/*
 * A ConstraintLayout that moves its content below the status bar by setting its top padding to the
 * status bar height; every constructor applies this.
 */
package com.gardelia.canpointbrandpatriarch.util

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.BarUtils

/**
 * 根据状态栏高度自适应 TitleBar
 */
class TitleConstraintLayout : ConstraintLayout {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        // Deferred with post until the view's message queue runs; left, right and bottom padding
        // are reset to 0.
        post {
            setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        }
    }
}
