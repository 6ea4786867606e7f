/*
 * Reads straight from the context's display metrics on every call and caches nothing.
 */
package com.prinoza.baselibrary.utils

import android.content.Context

/**
 * Screen size and dp conversion.
 */
object DensityUtils {

    fun getWindowWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getWindowHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /**
     * Adds 0.5 before truncating, so 5dp at density 2.75, which is 13.75px, becomes 14.
     */
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
