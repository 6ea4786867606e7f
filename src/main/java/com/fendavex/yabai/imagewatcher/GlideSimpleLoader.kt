package com.fendavex.yabai.imagewatcher

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Loads the viewer's pictures with Glide.
 */
class GlideSimpleLoader : ImageWatcherHelper.Loader {

    override fun load(context: Context, url: String, target: ImageView, onDone: (success: Boolean) -> Unit) {
        // The picture already in the view (the thumbnail) stays while loading, and after a failure
        // the view is left to the viewer (which shows its error picture).
        Glide.with(context).load(url).placeholder(target.drawable)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, t: Target<Drawable>?, isFirstResource: Boolean
                ): Boolean {
                    onDone(false)
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable?, model: Any?, t: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean
                ): Boolean {
                    onDone(true)
                    return false
                }
            })
            .into(target)
    }
}
