/*
 * One shared instance, created lazily on the first createGlideEngine call, loads each picker image
 * URL straight into the given view with Glide's defaults.
 */
package com.prinoza.baselibrary.photo

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.engine.ImageEngine

/**
 * Lets the picture picker load its thumbnails and previews with Glide.
 */
class GlideEngine private constructor() : ImageEngine {

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still get one instance.
         */
        private val instance by lazy { GlideEngine() }

        @JvmStatic
        fun createGlideEngine(): GlideEngine = instance
    }
}
