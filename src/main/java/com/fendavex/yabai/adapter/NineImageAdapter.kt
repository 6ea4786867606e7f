package com.fendavex.yabai.adapter

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.fendavex.yabai.common.getImageUrl

/**
 * Feeds a NineGridView: the image urls, loaded with Glide using the given request options
 * (placeholder, error image) and transition (cross-fade). A null list shows nothing.
 */
class NineImageAdapter(
    private val context: Context,
    private val requestOptions: RequestOptions,
    private val transitionOptions: DrawableTransitionOptions,
    images: List<String>?
) {
    private val images: List<String> = images ?: emptyList()

    fun getCount(): Int = images.size

    fun getItem(position: Int): String = images[position]

    fun displayImage(imageView: ImageView, position: Int) {
        Glide.with(context)
            .load(getItem(position).getImageUrl())
            .apply(requestOptions)
            .transition(transitionOptions)
            .into(imageView)
    }
}
