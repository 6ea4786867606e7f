package com.fendavex.yabai.widgets

import android.content.Context
import android.view.ViewGroup

/**
 * Ties a VideoProgressView to a video of durationMs: moves the view's cursor to the play
 * position, turns the user's touches on it into seek times for the listener, and lays range
 * sliders over it. While the user drags, play positions from setCurrentTimeMs are ignored so the
 * cursor stays under the finger.
 */
class VideoProgressController(context: Context, val durationMs: Long) {

    private var progressView: VideoProgressView? = null
    private var seekListener: VideoProgressSeekListener? = null
    private val pendingSliders = ArrayList<RangeSliderViewContainer>()
    private var isSeeking = false

    fun setVideoProgressView(view: VideoProgressView) {
        progressView = view
        view.onSeek = { fraction, finished ->
            val timeMs = (durationMs * fraction).toLong()
            view.setCursorFraction(fraction)
            isSeeking = !finished
            if (finished) {
                seekListener?.onVideoProgressSeekFinish(timeMs)
            } else {
                seekListener?.onVideoProgressSeek(timeMs)
            }
        }
        pendingSliders.forEach { addToView(view, it) }
        pendingSliders.clear()
    }

    fun setCurrentTimeMs(currentTimeMs: Long) {
        if (isSeeking || durationMs <= 0) return
        progressView?.setCursorFraction(currentTimeMs.toFloat() / durationMs)
    }

    fun setVideoProgressSeekListener(listener: VideoProgressSeekListener?) {
        seekListener = listener
    }

    /** Lays the slider over the whole progress view (or over the one set later). */
    fun addRangeSliderView(view: RangeSliderViewContainer) {
        val target = progressView
        if (target == null) pendingSliders.add(view) else addToView(target, view)
    }

    private fun addToView(target: VideoProgressView, slider: RangeSliderViewContainer) {
        (slider.parent as? ViewGroup)?.removeView(slider)
        target.addView(slider, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    interface VideoProgressSeekListener {
        fun onVideoProgressSeek(currentTimeMs: Long)
        fun onVideoProgressSeekFinish(currentTimeMs: Long)
    }
}
