package com.fendavex.yabai.util

import java.util.Locale

/**
 * Text formats for the video screens.
 */
object StringUtil {

    /** A duration in milliseconds as "mm:ss", or "H:mm:ss" from one hour on: 83500 gives "01:23". */
    @JvmStatic
    fun getDurationText(durationMs: Long): String {
        val total = durationMs.coerceAtLeast(0) / 1000
        val hours = total / 3600
        val minutes = total % 3600 / 60
        val seconds = total % 60
        return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        else String.format(Locale.US, "%02d:%02d", minutes, seconds)
    }
}
