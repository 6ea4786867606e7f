package com.fendavex.yabai.transformer

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs
import kotlin.math.min

/**
 * Card look for a pager whose neighbouring pages peek in at the sides: the centred card is full
 * size and raised, and a card shrinks and sinks as it moves away from the centre.
 */
open class ShadowTransformer(private val viewPager: ViewPager) : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        // ViewPager measures position from its left padding; taken from the visible centre instead.
        val clientWidth = viewPager.measuredWidth - viewPager.paddingLeft - viewPager.paddingRight
        val offset = if (clientWidth > 0) viewPager.paddingLeft.toFloat() / clientWidth else 0f
        val distance = min(1f, abs(position - offset))
        val scale = 1f - SCALE_DROP * distance
        page.scaleX = scale
        page.scaleY = scale
        val density = page.resources.displayMetrics.density
        page.elevation = BASE_ELEVATION_DP * density * (1f + (1f - distance))
    }

    private companion object {
        const val SCALE_DROP = 0.1f
        const val BASE_ELEVATION_DP = 4f
    }
}
