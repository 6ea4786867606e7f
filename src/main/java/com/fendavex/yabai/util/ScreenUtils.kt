package com.fendavex.yabai.util

import android.content.Context

/**
 * Converts between dp and pixels for the screen of the given context.
 */
object ScreenUtils {

    /** dp to whole pixels, rounded: 110dp on a 3x screen gives 330. */
    @JvmStatic
    fun dip2px(context: Context, dpValue: Float): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()

    /** The screen width in dp, e.g. 360 on a 1080-pixel 3x screen. */
    @JvmStatic
    fun getScreenWidthDp(context: Context): Int {
        val metrics = context.resources.displayMetrics
        return (metrics.widthPixels / metrics.density + 0.5f).toInt()
    }
}
