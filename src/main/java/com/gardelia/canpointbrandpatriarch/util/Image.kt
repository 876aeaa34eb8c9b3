package com.gardelia.canpointbrandpatriarch.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * 支持直接图片的加载
 * @receiver ImageView
 * @param context Context
 * @param path String?
 */
fun ImageView.loadImg(context: Context, path: String?) {
    // A null or empty path returns early, so the view keeps its previous image.
    if (path.isNullOrEmpty()) {
        return
    }

    Glide.with(context)
        .load(path)
        .into(this)
}

/**
 * 支持设置圆形图片的加载与异常状态处理
 * @receiver ImageView
 * @param context Context
 * @param path String?
 * @param errorImg Drawable?
 */
fun ImageView.loadCircleImg(context: Context, path: String?, errorImg: Drawable? = null) {
    // Unlike the other loaders, the path is not checked and a null or empty path still reaches
    // Glide.
    try {
        val options = RequestOptions().transform(CircleCrop())
        errorImg?.let {
            options.error(it)
        }
        Glide.with(context)
            .load(path)
            .apply(options)
            .into(this)
    } catch (e: Exception) {
        // Any exception from building or starting the request is logged and swallowed, not
        // rethrown.
        LogUtils.e("加载圆形图片抛出异常!")
        e.printStackTrace()
    }
}

/**
 * 支持设置圆角图片的加载
 * @receiver ImageView
 * @param context Context
 * @param path String?
 * @param radius Int
 */
fun ImageView.loadRoundImg(context: Context, path: String?, radius: Int) {
    if (path.isNullOrEmpty()) {
        return
    }

    val corners = RoundedCorners(radius)
    // CenterCrop runs first, so the corners are cut on the cropped bitmap. The radius is in
    // pixels.
    val options = RequestOptions().transforms(CenterCrop(), corners)
    Glide.with(context)
        .load(path)
        .apply(options)
        .into(this)
}

/**
 * 支持直接图片的加载 -- Fragment 方法重载
 * @receiver ImageView
 * @param context Fragment
 * @param path String?
 */
fun ImageView.loadImg(context: Fragment, path: String?) {
    if (path.isNullOrEmpty()) {
        return
    }

    // This overload ties the request to the fragment's lifecycle instead of a Context.
    Glide.with(context)
        .load(path)
        .into(this)
}
