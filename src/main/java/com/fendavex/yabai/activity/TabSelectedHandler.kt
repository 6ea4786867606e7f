/*
 * Maps tab positions 0 to 3 to four views on the product detail screen and smooth-scrolls the
 * NestedScrollView so the chosen view lands 110 dp below the top. It clears the activity's
 * isScrollActive flag first. It then posts a ScrollActivateTask on the activity's mHandler to set
 * the flag back after 500 ms.
 */
package com.fendavex.yabai.activity

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.google.android.material.tabs.TabLayout
import com.fendavex.yabai.R
import com.fendavex.yabai.util.ScreenUtils

internal class TabSelectedHandler(val activity: ProductDetailActivity) : Function1<TabLayout.Tab, Unit> {

    // Scrolls to the section of the selected tab; scroll tracking is paused until the scroll settles
    override fun invoke(tab: TabLayout.Tab) {
        activity.isScrollActive = false
        // Any other position scrolls nowhere, but the flag is still cleared and then restored.
        when (tab.position) {
            0 -> {
                val scrollView = activity.findViewById<NestedScrollView>(R.id.scrollView)
                val view3 = activity.findViewById<ImageView>(R.id.view3)
                // The view's y is relative to its parent. For example, if dip2px returns 330 for
                // 110 dp, a view at y=2000 gives a target of 1670.
                val y = view3.y - ScreenUtils.dip2px(activity, 110F)
                // toInt truncates the float offset toward zero.
                scrollView.smoothScrollTo(0, y.toInt())
            }
            1 -> {
                val scrollView = activity.findViewById<NestedScrollView>(R.id.scrollView)
                val lytComment = activity.findViewById<ConstraintLayout>(R.id.lytComment)
                val y = lytComment.y - ScreenUtils.dip2px(activity, 110F)
                scrollView.smoothScrollTo(0, y.toInt())
            }
            2 -> {
                val scrollView = activity.findViewById<NestedScrollView>(R.id.scrollView)
                val textView = activity.findViewById<TextView>(R.id.tvView7)
                val y = textView.y - ScreenUtils.dip2px(activity, 110F)
                scrollView.smoothScrollTo(0, y.toInt())
            }
            3 -> {
                val scrollView = activity.findViewById<NestedScrollView>(R.id.scrollView)
                val textView = activity.findViewById<TextView>(R.id.tvView8)
                val y = textView.y - ScreenUtils.dip2px(activity, 110F)
                scrollView.smoothScrollTo(0, y.toInt())
            }
        }
        // Each selection posts a new task without removing earlier ones, so quick successive taps
        // can set the flag back before the latest scroll's 500 ms has passed.
        activity.mHandler.postDelayed(ScrollActivateTask(this), 500L)
    }
}
