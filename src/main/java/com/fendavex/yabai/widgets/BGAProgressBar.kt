/*
 * Replaces ProgressBar's drawing with two rounded rectangles: onDraw paints the whole track, then
 * the reached part with a width in proportion to progress over max. setProgress and setMax
 * invalidate, so each change redraws. onMeasure keeps the width the parent gives and, without an
 * exact height, makes the bar 6dp plus padding.
 */
package com.fendavex.yabai.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ProgressBar

/** A rounded horizontal bar that fills progress of max over a light track. */
class BGAProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private val density = resources.displayMetrics.density

    init {
        // Determinate, so progress and max decide the fill.
        isIndeterminate = false
    }

    @Synchronized
    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        invalidate()
    }

    @Synchronized
    override fun setMax(max: Int) {
        super.setMax(max)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Without an exact height the bar is 6dp high.
        val height = resolveSize((6 * density).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val right = (width - paddingRight).toFloat()
        val bottom = (height - paddingBottom).toFloat()
        // Padding that leaves no room means nothing is drawn.
        if (right <= left || bottom <= top) return
        // Half the height as the radius gives fully round ends.
        val radius = (bottom - top) / 2
        paint.color = TRACK_COLOR
        rect.set(left, top, right, bottom)
        canvas.drawRoundRect(rect, radius, radius, paint)
        // A max or progress of zero shows only the track.
        if (max > 0 && progress > 0) {
            // For example 3 of 10 joined fills 30% of the width.
            val fraction = progress.coerceAtMost(max).toFloat() / max
            paint.color = REACHED_COLOR
            // The reached part shares the track's left edge, height and radius, and progress above
            // max fills the whole width.
            rect.set(left, top, left + (right - left) * fraction, bottom)
            canvas.drawRoundRect(rect, radius, radius, paint)
        }
    }

    private companion object {
        val TRACK_COLOR = Color.parseColor("#F2F2F2")
        val REACHED_COLOR = Color.parseColor("#FB4423")
    }
}
