/*
 * Loads the picker's images into the given ImageView with Glide. Thumbnails are decoded at a
 * square of resize by resize, show the placeholder while loading and are cropped to fill the view.
 * Full images are decoded at resizeX by resizeY and scaled to fit inside the view without
 * cropping.
 */
package com.gardelia.canpointbrandpatriarch.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zhihu.matisse.engine.ImageEngine

/**
 * The image picker's image engine, loading with Glide.
 */
class GlideImageHelper : ImageEngine {

    override fun loadThumbnail(context: Context, resize: Int, placeholder: Drawable?, imageView: ImageView, uri: Uri) {
        Glide.with(context)
            .load(uri)
            .apply(RequestOptions().override(resize, resize).placeholder(placeholder).centerCrop())
            .into(imageView)
    }

    override fun loadImage(context: Context, resizeX: Int, resizeY: Int, imageView: ImageView, uri: Uri) {
        Glide.with(context)
            .load(uri)
            .apply(RequestOptions().override(resizeX, resizeY).fitCenter())
            .into(imageView)
    }
}
