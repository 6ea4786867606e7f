package com.fendavex.yabai.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

/** The video's frames side by side, with a cursor at the play position. */
class VideoProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val thumbStrip = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    private val cursor = View(context).apply { setBackgroundColor(Color.WHITE) }
    private val cursorWidth = (2 * resources.displayMetrics.density).toInt()
    private var cursorFraction = 0f

    /** Told the touched fraction of the width (0 to 1), and whether the finger has lifted. */
    internal var onSeek: ((fraction: Float, finished: Boolean) -> Unit)? = null

    init {
        addView(thumbStrip, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(cursor, LayoutParams(cursorWidth, LayoutParams.MATCH_PARENT))
    }

    /** Shows these frames, in order, each an equal share of the width. */
    fun addBitmapList(bitmaps: List<Bitmap>?) {
        thumbStrip.removeAllViews()
        bitmaps?.forEach { bitmap ->
            val image = ImageView(context)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            image.setImageBitmap(bitmap)
            thumbStrip.addView(image, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
    }

    internal fun setCursorFraction(fraction: Float) {
        cursorFraction = fraction.coerceIn(0f, 1f)
        placeCursor()
    }

    private fun placeCursor() {
        cursor.translationX = (width - cursorWidth) * cursorFraction
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Without an exact height the strip is 56dp high (less if the parent allows less).
        var heightSpec = heightMeasureSpec
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            var height = (56 * resources.displayMetrics.density).toInt()
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = minOf(height, MeasureSpec.getSize(heightMeasureSpec))
            }
            heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        placeCursor()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val seek = onSeek ?: return super.onTouchEvent(event)
        if (width <= 0) return false
        val fraction = (event.x / width).coerceIn(0f, 1f)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                seek(fraction, false)
            }
            MotionEvent.ACTION_MOVE -> seek(fraction, false)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> seek(fraction, true)
        }
        return true
    }
}
