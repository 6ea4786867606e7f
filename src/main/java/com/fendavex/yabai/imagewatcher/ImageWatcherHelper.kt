/*
 * Opens a viewer by adding a black FrameLayout over the whole activity window. with() pairs an
 * activity with a Loader, and the optional setters pick the error picture and the loading view for
 * pages created afterwards. show() builds a ViewPager whose pages come from PictureAdapter; each
 * page starts from a copy of its thumbnail, shows the loading view and asks the Loader for the
 * full picture. The overlay field is the only state kept between calls. dismiss removes the
 * overlay on a tap, on Back, or before the next show.
 */
package com.fendavex.yabai.imagewatcher

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * Full-screen picture viewer laid over the activity: shows the tapped picture of a grid large on
 * black, lets the user swipe through the others ("2/5" below), and closes on a tap or Back.
 */
class ImageWatcherHelper private constructor(private val activity: Activity, private val loader: Loader) {

    /** Loads a picture URL into a view and says whether it worked. */
    interface Loader {
        fun load(context: Context, url: String, target: ImageView, onDone: (success: Boolean) -> Unit)
    }

    /** The view shown over a picture while it loads. */
    interface LoadingUIProvider {
        fun initialView(context: Context): View
        fun start(loadView: View)
        fun stop(loadView: View)
    }

    /**
     * 0 means no error picture, so a failed page keeps whatever the loader left in the view.
     */
    private var errorRes = 0
    private var loadingUIProvider: LoadingUIProvider? = null
    private var overlay: View? = null

    /** The picture shown when one fails to load. */
    fun setErrorImageRes(res: Int): ImageWatcherHelper = apply { errorRes = res }

    fun setLoadingUIProvider(provider: LoadingUIProvider): ImageWatcherHelper = apply { loadingUIProvider = provider }

    /**
     * Shows urls starting at position. imageViews are the grid's thumbnails: a thumbnail's picture
     * stands in while the large one loads.
     */
    fun show(position: Int, imageViews: List<ImageView>?, urls: List<String>?) {
        // Null or empty urls do nothing and leave any open viewer in place.
        if (urls.isNullOrEmpty()) return
        dismiss()
        val root = activity.window.decorView as ViewGroup
        val counter = TextView(activity).apply {
            setTextColor(Color.WHITE)
            textSize = 15f
        }
        val pager = ViewPager(activity)
        // Missing thumbnails become an empty list, so those pages start blank until their picture
        // loads.
        pager.adapter = PictureAdapter(urls, imageViews.orEmpty())
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(index: Int) {
                counter.text = "${index + 1}/${urls.size}"
            }
        })
        // Keeps an out-of-range start valid. Position 7 with 5 urls opens page 4 and shows "5/5";
        // a negative position opens page 0.
        val start = position.coerceIn(0, urls.size - 1)
        pager.currentItem = start
        // Set directly so the counter is right without relying on the listener for the starting
        // page.
        counter.text = "${start + 1}/${urls.size}"

        val layer = FrameLayout(activity).apply {
            setBackgroundColor(Color.BLACK)
            // Clickable, so taps on the black area stop here instead of reaching the activity's
            // views below. Focusable in touch mode, so requestFocus can route Back key events to
            // this layer.
            isClickable = true
            isFocusableInTouchMode = true
            addView(pager, FrameLayout.LayoutParams(-1, -1))
            val margin = (24 * resources.displayMetrics.density).toInt()
            addView(counter, FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL).apply {
                bottomMargin = margin
            })
            // Returns true for both the down and the up of Back, so the activity never handles it,
            // but the viewer closes only on the up.
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) dismiss()
                keyCode == KeyEvent.KEYCODE_BACK
            }
        }
        // Added to the decor view so the layer covers the whole window, above the activity's own
        // content.
        root.addView(layer, ViewGroup.LayoutParams(-1, -1))
        layer.requestFocus()
        overlay = layer
    }

    private fun dismiss() {
        overlay?.let { (it.parent as? ViewGroup)?.removeView(it) }
        overlay = null
    }

    private inner class PictureAdapter(
        private val urls: List<String>,
        private val thumbnails: List<ImageView>
    ) : PagerAdapter() {

        override fun getCount(): Int = urls.size

        override fun isViewFromObject(view: View, item: Any): Boolean = view === item

        override fun instantiateItem(container: ViewGroup, index: Int): Any {
            val page = FrameLayout(activity)
            val image = ImageView(activity).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                // A new drawable from the thumbnail's constant state keeps the two views from
                // sharing one drawable. Without a constant state, the thumbnail's own drawable is
                // used.
                thumbnails.getOrNull(index)?.drawable?.let { setImageDrawable(it.constantState?.newDrawable() ?: it) }
                setOnClickListener { dismiss() }
            }
            page.addView(image, FrameLayout.LayoutParams(-1, -1))
            val loading = loadingUIProvider?.initialView(activity)
            if (loading != null) {
                page.addView(loading, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
                loadingUIProvider?.start(loading)
            }
            // Runs whenever the loader reports. It stops this page's loading view and, on failure
            // with an error picture set, replaces the image.
            loader.load(activity, urls[index], image) { success ->
                if (loading != null) loadingUIProvider?.stop(loading)
                if (!success && errorRes != 0) image.setImageResource(errorRes)
            }
            container.addView(page)
            return page
        }

        override fun destroyItem(container: ViewGroup, index: Int, item: Any) {
            // Pages are discarded when the pager drops them, so returning to one builds it and
            // loads its picture again.
            container.removeView(item as View)
        }
    }

    companion object {
        /**
         * Lets Java call ImageWatcherHelper.with(...). This is the only way to get an instance,
         * because the constructor is private.
         */
        @JvmStatic
        fun with(activity: Activity, loader: Loader): ImageWatcherHelper = ImageWatcherHelper(activity, loader)
    }
}
