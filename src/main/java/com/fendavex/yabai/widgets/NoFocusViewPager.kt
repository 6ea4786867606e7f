package com.fendavex.yabai.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose pages can't be swiped while noFocus is set; tabs still change the page.
 */
class NoFocusViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private var noFocus = false

    fun setNoFocus(noFocus: Boolean) {
        this.noFocus = noFocus
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = !noFocus && super.onInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = !noFocus && super.onTouchEvent(ev)
}
