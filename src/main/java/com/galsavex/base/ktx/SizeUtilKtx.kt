package com.galsavex.base.ktx

import com.blankj.utilcode.util.SizeUtils

/**
 * dp 转 px
 */
val Float.dp: Int
    get() = SizeUtils.dp2px(this)


/**
 * px 转 dp
 */
val Float.px: Int
    get() = SizeUtils.px2dp(this)
