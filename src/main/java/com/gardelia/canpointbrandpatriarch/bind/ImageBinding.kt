/*
 * Binding adapter that loads a path into an ImageView as a circular image, with an optional error
 * drawable.
 */
package com.gardelia.canpointbrandpatriarch.bind

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.gardelia.canpointbrandpatriarch.util.loadCircleImg

/**
 * 加载网络图片
 */
@BindingAdapter("circleImg", "errorImg", requireAll = false)
fun circleImg(circleImg: ImageView?, path: String?, errorImg: Drawable? = null) {
    // A null view is skipped; the path is passed on even when null.
    circleImg?.run {
        loadCircleImg(context, path, errorImg)
    }

}
