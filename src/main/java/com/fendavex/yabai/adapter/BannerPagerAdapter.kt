/*
 * Builds the banner's ViewPager pages from a MediaInfo list. Each page is a FrameLayout with three
 * layers: a centre-cropped picture, a play icon for videos, and an empty full-size container on
 * top. The page's tag is a ViewHolder holding its position and that container. A tap reports the
 * item and position to the listener. Because getItemPosition returns POSITION_NONE, every
 * setDataList call destroys and rebuilds all pages.
 */
package com.fendavex.yabai.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.fendavex.yabai.common.getImageUrl
import com.fendavex.yabai.data.entity.MediaInfo

/** Pages of the goods and store banner: pictures, and video covers with a player container. */
class BannerPagerAdapter(
    private val context: Context,
    private var data: List<MediaInfo>,
    private val listener: OnItemClickListener?
) : PagerAdapter() {

    /** The page at mPosition and the container a player goes into. */
    class ViewHolder(val mPosition: Int, val mPlayerContainer: FrameLayout)

    interface OnItemClickListener {
        fun onItemClick(inf: MediaInfo, postion: Int)
    }

    /** Shows this list (it may be the same list, refilled) from its first page. */
    fun setDataList(list: List<MediaInfo>) {
        // Assigning the list and then notifying makes the pager drop every page and instantiate it
        // again from the new data.
        data = list
        notifyDataSetChanged()
    }

    /**
     * getOrNull returns null for an out-of-range position, where instantiateItem's data[position]
     * would throw.
     */
    fun getItem(position: Int): MediaInfo? = data.getOrNull(position)

    override fun getCount(): Int = data.size

    /**
     * instantiateItem returns the page view itself as the key object, so identity is the match.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    // Pages are rebuilt after every data change.
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = data[position]
        val page = FrameLayout(context)
        val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        page.addView(image, FrameLayout.LayoutParams(MATCH, MATCH))
        // A video (type 2) shows its cover and anything else shows src, each passed through
        // getImageUrl so a server path becomes a full URL.
        Glide.with(context).load((if (item.type == TYPE_VIDEO) item.cover else item.src).getImageUrl()).into(image)
        if (item.type == TYPE_VIDEO) {
            // 56 dp in pixels; at density 3.0 this is 168 px.
            val size = (56 * context.resources.displayMetrics.density).toInt()
            val play = ImageView(context).apply { setImageResource(android.R.drawable.ic_media_play) }
            page.addView(play, FrameLayout.LayoutParams(size, size, Gravity.CENTER))
        }
        // Added last, the container covers the picture and play icon and stays empty until
        // something is put into it.
        val playerContainer = FrameLayout(context)
        page.addView(playerContainer, FrameLayout.LayoutParams(MATCH, MATCH))
        page.tag = ViewHolder(position, playerContainer)
        // With a null listener, a tap does nothing.
        page.setOnClickListener { listener?.onItemClick(item, position) }
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Removes the same page view that instantiateItem added and returned.
        container.removeView(`object` as View)
    }

    private companion object {
        const val TYPE_VIDEO = 2
        const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
