package com.fendavex.yabai.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.abs

/** Two handles over a VideoProgressView that mark the part of the video to keep. */
class RangeSliderViewContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val density = resources.displayMetrics.density
    private val handleWidth = 12 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var totalMs = 0L
    private var maxDurationMs = 0L
    private var startMs = 0L
    private var endMs = 0L
    private var dragging = 0 // -1 left handle, 1 right handle, 0 none
    private var listener: OnDurationChangeListener? = null

    init {
        setWillNotDraw(false)
    }

    /**
     * Selects durationMs from startMs, within a video as long as the controller's (or, without
     * one, as long as the selection's end), allowing at most maxDurationMs.
     */
    fun init(controller: VideoProgressController?, startMs: Long, durationMs: Long, maxDurationMs: Long) {
        this.startMs = startMs
        this.endMs = startMs + durationMs
        this.totalMs = controller?.durationMs ?: endMs
        this.maxDurationMs = if (maxDurationMs > 0) maxDurationMs else totalMs
        invalidate()
    }

    fun setDurationChangeListener(listener: OnDurationChangeListener?) {
        this.listener = listener
    }

    private fun trackWidth() = width - 2 * handleWidth

    private fun xFor(timeMs: Long): Float =
        if (totalMs <= 0) handleWidth else handleWidth + trackWidth() * timeMs.toFloat() / totalMs

    private fun timeFor(x: Float): Long =
        if (trackWidth() <= 0) 0 else ((x - handleWidth) / trackWidth() * totalMs).toLong().coerceIn(0, totalMs)

    override fun onDraw(canvas: Canvas) {
        if (totalMs <= 0) return
        val left = xFor(startMs)
        val right = xFor(endMs)
        val h = height.toFloat()
        paint.color = SHADE_COLOR
        canvas.drawRect(0f, 0f, left - handleWidth, h, paint)
        canvas.drawRect(right + handleWidth, 0f, width.toFloat(), h, paint)
        paint.color = FRAME_COLOR
        canvas.drawRect(left - handleWidth, 0f, left, h, paint)
        canvas.drawRect(right, 0f, right + handleWidth, h, paint)
        val line = 2 * density
        canvas.drawRect(left, 0f, right, line, paint)
        canvas.drawRect(left, h - line, right, h, paint)
        // A short white grip in the middle of each handle.
        paint.color = Color.WHITE
        val gripTop = h / 2 - 6 * density
        val gripBottom = h / 2 + 6 * density
        canvas.drawRect(left - handleWidth / 2 - density, gripTop, left - handleWidth / 2 + density, gripBottom, paint)
        canvas.drawRect(right + handleWidth / 2 - density, gripTop, right + handleWidth / 2 + density, gripBottom, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (totalMs <= 0) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val reach = 2 * handleWidth
                val toLeft = abs(event.x - (xFor(startMs) - handleWidth / 2))
                val toRight = abs(event.x - (xFor(endMs) + handleWidth / 2))
                dragging = when {
                    toLeft <= reach && toLeft <= toRight -> -1
                    toRight <= reach -> 1
                    else -> 0
                }
                if (dragging == 0) return false
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragging == 0) return false
                val minDuration = minOf(MIN_DURATION_MS, totalMs)
                if (dragging < 0) {
                    val lowest = maxOf(0L, endMs - maxDurationMs)
                    val highest = endMs - minDuration
                    if (lowest <= highest) startMs = timeFor(event.x + handleWidth / 2).coerceIn(lowest, highest)
                } else {
                    val lowest = startMs + minDuration
                    val highest = minOf(totalMs, startMs + maxDurationMs)
                    if (lowest <= highest) endMs = timeFor(event.x - handleWidth / 2).coerceIn(lowest, highest)
                }
                invalidate()
                listener?.onDurationChange(startMs, endMs)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = 0
        }
        return true
    }

    interface OnDurationChangeListener {
        fun onDurationChange(startTime: Long, endTime: Long)
    }

    private companion object {
        const val MIN_DURATION_MS = 1000L
        val SHADE_COLOR = Color.parseColor("#99000000")
        val FRAME_COLOR = Color.parseColor("#FB4423")
    }
}
