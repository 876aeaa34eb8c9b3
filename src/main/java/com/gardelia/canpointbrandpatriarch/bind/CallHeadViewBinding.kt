/*
 * Data-binding adapter that loads a circular head image into a CallHeadViewGroup from the
 * callHeadImg attribute.
 */
package com.gardelia.canpointbrandpatriarch.bind

import androidx.databinding.BindingAdapter
import com.gardelia.canpointbrandpatriarch.util.loadCircleImg
import com.galsavex.base.widget.CallHeadViewGroup

@BindingAdapter("callHeadImg", requireAll = false)
fun head(group: CallHeadViewGroup, path: String?) {
    // A null or empty path leaves the current image untouched.
    if (path.isNullOrEmpty())
        return

    group.headImage.loadCircleImg(group.context, path)
}
