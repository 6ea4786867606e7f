package com.fendavex.yabai.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View

/** Progress of a video recorded in sections, with a gap at each break point. */
class SectionProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    enum class State { START, PAUSE }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var density = resources.displayMetrics.density
    private val breakPoints = ArrayList<Long>()
    private var totalTimeMs = 10 * 1000L
    private var firstPointTimeMs = 0L
    private var speed = 1.0
    private var state = State.PAUSE
    private var startUptimeMs = 0L

    fun setFirstPointTime(timeMs: Long) {
        firstPointTimeMs = timeMs
        invalidate()
    }

    fun setProceedingSpeed(speed: Double) {
        if (speed > 0) this.speed = speed
    }

    fun setTotalTime(context: Context, totalTimeMs: Long) {
        density = context.resources.displayMetrics.density
        if (totalTimeMs > 0) this.totalTimeMs = totalTimeMs
        invalidate()
    }

    fun setCurrentState(state: State) {
        this.state = state
        if (state == State.START) startUptimeMs = SystemClock.uptimeMillis()
        invalidate()
    }

    fun addBreakPointTime(timeMs: Long) {
        breakPoints.add(timeMs)
        invalidate()
    }

    fun removeLastBreakPoint() {
        if (breakPoints.isNotEmpty()) breakPoints.removeAt(breakPoints.size - 1)
        invalidate()
    }

    private fun lastBreakPoint() = if (breakPoints.isEmpty()) 0L else breakPoints[breakPoints.size - 1]

    private fun xFor(timeMs: Long): Float {
        val fraction = (timeMs.toFloat() / totalTimeMs).coerceIn(0f, 1f)
        return paddingLeft + (width - paddingLeft - paddingRight) * fraction
    }

    override fun onDraw(canvas: Canvas) {
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        val left = paddingLeft.toFloat()
        paint.color = BACKGROUND_COLOR
        canvas.drawRect(left, top, (width - paddingRight).toFloat(), bottom, paint)

        var current = lastBreakPoint()
        if (state == State.START) {
            current += ((SystemClock.uptimeMillis() - startUptimeMs) / speed).toLong()
        }
        paint.color = PROGRESS_COLOR
        canvas.drawRect(left, top, xFor(current), bottom, paint)

        val gap = 2 * density
        paint.color = Color.WHITE
        for (point in breakPoints) {
            val x = xFor(point)
            canvas.drawRect(x - gap, top, x, bottom, paint)
        }
        if (firstPointTimeMs > 0 && current < firstPointTimeMs) {
            val x = xFor(firstPointTimeMs)
            canvas.drawRect(x - gap / 2, top, x + gap / 2, bottom, paint)
        }

        if (state == State.START && current < totalTimeMs) postInvalidateOnAnimation()
    }

    private companion object {
        val BACKGROUND_COLOR = Color.parseColor("#66000000")
        val PROGRESS_COLOR = Color.parseColor("#FB4423")
    }
}
