/*
 * Builds its whole layout in code: a black FrameLayout with a full-size ViewPager and a page
 * counter at the bottom centre. onCreate reads the address list once. The inner adapter then uses
 * it for the page count and for each page's picture, so urls must be assigned before the adapter
 * is attached. The counter is set once in onCreate and then updated by the page-change listener.
 */
package com.fendavex.yabai.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.prinoza.baselibrary.utils.DensityUtils

/**
 * Shows pictures full screen, one page each, starting at the tapped one. Extras: "urls" (a list of
 * image addresses) and "count" (the index to start at). A tap on a picture closes the screen.
 */
class ImageShowActivity : BaseActivity() {

    /**
     * Assigned in onCreate before the pager is created; the adapter reads it on every count and
     * page request.
     */
    private lateinit var urls: List<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideStatusBar()
        // Anything that is not a List becomes an empty list, and entries that are not Strings are
        // dropped. For example, ["a", 3, "b"] gives ["a", "b"], and the indices then refer to this
        // filtered list.
        urls = (intent.getSerializableExtra("urls") as? List<*>)?.filterIsInstance<String>() ?: emptyList()
        // Clamps the start index into range. With 3 addresses, a count of 7 becomes 2 and -1
        // becomes 0. With no addresses the range is 0..0, so start is 0.
        val start = intent.getIntExtra("count", 0).coerceIn(0, (urls.size - 1).coerceAtLeast(0))

        val indicator = TextView(this).apply {
            setTextColor(Color.WHITE)
            textSize = 16f
        }
        val pager = ViewPager(this).apply {
            // A view without an id does not save or restore its state, so the pager is given a
            // unique one.
            id = View.generateViewId()
            adapter = ImagePagerAdapter()
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // The counter is 1-based: position 0 of 4 pictures shows "1/4".
                    indicator.text = "${position + 1}/${urls.size}"
                }
            })
            currentItem = start
        }
        // Set here for the starting page. With no pictures the counter stays blank instead of
        // showing "1/0".
        indicator.text = if (urls.isEmpty()) "" else "${start + 1}/${urls.size}"

        setContentView(FrameLayout(this).apply {
            setBackgroundColor(Color.BLACK)
            addView(pager, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            addView(indicator, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            ).apply { bottomMargin = DensityUtils.dp2px(this@ImageShowActivity, 24f) })
        })
    }

    private inner class ImagePagerAdapter : PagerAdapter() {
        override fun getCount(): Int = urls.size

        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val image = ImageView(container.context).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                // A tap anywhere on the picture closes the screen.
                setOnClickListener { finish() }
            }
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Glide is bound to the activity, so its loads follow the activity's lifecycle.
            Glide.with(this@ImageShowActivity).load(urls[position]).into(image)
            return image
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Removes the same ImageView that instantiateItem returned. This works because
            // isViewFromObject treats the page object and its view as one.
            container.removeView(obj as View)
        }
    }
}
