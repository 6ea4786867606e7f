package com.fendavex.yabai.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/** The A-Z letter index beside the city list. */
class SideBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 11 * resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
    }
    private var choose = -1
    private var textDialog: TextView? = null
    private var listener: OnTouchingLetterChangedListener? = null

    fun setTextView(textView: TextView?) {
        textDialog = textView
    }

    fun setOnTouchingLetterChangedListener(listener: OnTouchingLetterChangedListener?) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        val rowHeight = (height - paddingTop - paddingBottom).toFloat() / LETTERS.size
        if (rowHeight <= 0) return
        val cx = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val fm = paint.fontMetrics
        for (i in LETTERS.indices) {
            paint.color = if (i == choose) CHOSEN_COLOR else NORMAL_COLOR
            paint.isFakeBoldText = i == choose
            // Centres the letter vertically in its row.
            val baseline = paddingTop + rowHeight * i + rowHeight / 2 - (fm.ascent + fm.descent) / 2
            canvas.drawText(LETTERS[i], cx, baseline, paint)
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val rows = height - paddingTop - paddingBottom
        if (rows <= 0) return false
        val index = ((event.y - paddingTop) / rows * LETTERS.size).toInt().coerceIn(0, LETTERS.size - 1)
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                choose = -1
                background = null
                textDialog?.visibility = INVISIBLE
                invalidate()
            }
            else -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    setBackgroundColor(Color.parseColor("#1A000000"))
                }
                if (index != choose) {
                    choose = index
                    listener?.onTouchingLetterChanged(LETTERS[index])
                    textDialog?.let {
                        it.text = LETTERS[index]
                        it.visibility = VISIBLE
                    }
                    invalidate()
                }
            }
        }
        return true
    }

    interface OnTouchingLetterChangedListener {
        fun onTouchingLetterChanged(text: String?)
    }

    companion object {
        val LETTERS = arrayOf(
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"
        )
        private val NORMAL_COLOR = Color.parseColor("#666666")
        private val CHOSEN_COLOR = Color.parseColor("#FB4423")
    }
}
