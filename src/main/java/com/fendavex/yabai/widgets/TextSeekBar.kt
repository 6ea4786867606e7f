package com.fendavex.yabai.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.SeekBar

/** A 0-100 seek bar that writes its value above the thumb; the listener hears drags only. */
class TextSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.seekBarStyle
) : SeekBar(context, attrs, defStyleAttr) {

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 12 * resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
    }
    private val textHeight: Int
    private var listener: OnSeekChangeListener? = null

    init {
        max = 100
        val fm = textPaint.fontMetrics
        textHeight = (fm.descent - fm.ascent + 4 * resources.displayMetrics.density).toInt()
        // Room above the track for the value.
        setPadding(paddingLeft, paddingTop + textHeight, paddingRight, paddingBottom)
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) listener?.onProgressChanged(this@TextSeekBar, progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    fun setOnSeekChangeListener(listener: OnSeekChangeListener?) {
        this.listener = listener
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val available = width - paddingLeft - paddingRight
        val fraction = if (max > 0) progress.toFloat() / max else 0f
        val x = paddingLeft + available * fraction
        val fm = textPaint.fontMetrics
        canvas.drawText(progress.toString(), x, -fm.ascent, textPaint)
    }

    interface OnSeekChangeListener {
        fun onProgressChanged(view: View, progress: Int)
    }
}
