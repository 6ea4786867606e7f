/*
 * Banner adapter that shows each BannerBean as a full-size, centre-cropped image with rounded
 * corners. Glide loads the image from the bean's src after it passes through getImageUrl, and the
 * bean's title becomes the content description.
 */
package com.fendavex.yabai.adapter

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fendavex.yabai.common.getImageUrl
import com.fendavex.yabai.data.entity.BannerBean
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

class BannerDefaultAdapter(imageUrls: List<BannerBean>) : BannerAdapter<BannerBean,
        BannerDefaultAdapter.ImageHolder>(imageUrls){


    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        val imageView = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        // Rounded corners of radius 20 are applied only on Lollipop and above; older devices get
        // square images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BannerUtils.setBannerRound(imageView, 20f)
        }
        return ImageHolder(imageView)
    }


    override fun onBindView(holder: ImageHolder, data: BannerBean, position: Int, size: Int) {
        // Gives accessibility services the banner title.
        holder.imageView.contentDescription = data.title
        //图片加载自己实现
        Glide.with(holder.itemView)
            .load(data.src.getImageUrl())
            .into(holder.imageView)
    }


    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView

        init {
            // The cast relies on onCreateHolder always passing an ImageView; any other view would
            // throw ClassCastException.
            this.imageView = view as ImageView
        }
    }

}
