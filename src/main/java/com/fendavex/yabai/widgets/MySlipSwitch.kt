/*
 * Draws itself as a rounded track, green when on and grey when off, with a white knob at the right
 * end when on and at the left end when off. There is no animation: every change of isSwitchOn just
 * redraws the whole view. The size comes from onMeasure and the padding, and the knob's size and
 * position follow the track height.
 */
package com.fendavex.yabai.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** An on/off switch; a tap flips it and tells the listener, setSwitchState tells nobody. */
class MySlipSwitch @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    /**
     * Read once here and used to turn the dp sizes of measuring and drawing into pixels.
     */
    private val density = resources.displayMetrics.density
    private var isSwitchOn = false
    private var listener: OnSwitchListener? = null

    init {
        // Without this a tap would not reach performClick.
        isClickable = true
    }

    fun setSwitchState(on: Boolean) {
        if (isSwitchOn != on) {
            isSwitchOn = on
            invalidate()
        }
    }

    fun getSwitchState(): Boolean = isSwitchOn

    fun setOnSwitchListener(listener: OnSwitchListener?) {
        this.listener = listener
    }

    override fun performClick(): Boolean {
        // The state flips before the listener runs, so the listener gets the new state.
        // super.performClick then runs any OnClickListener.
        isSwitchOn = !isSwitchOn
        invalidate()
        listener?.onSwitched(isSwitchOn)
        return super.performClick()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // wrap_content gives 50 x 30 dp.
        setMeasuredDimension(
            resolveSize((50 * density).toInt() + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize((30 * density).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val right = (width - paddingRight).toFloat()
        val bottom = (height - paddingBottom).toFloat()
        // When the padding leaves no room, nothing is drawn.
        if (right <= left || bottom <= top) return
        // Half the inner height makes both track ends semicircles: 60 px tall gives a radius of
        // 30.
        val radius = (bottom - top) / 2
        rect.set(left, top, right, bottom)
        paint.color = if (isSwitchOn) ON_COLOR else OFF_COLOR
        canvas.drawRoundRect(rect, radius, radius, paint)

        val inset = 2 * density
        // The knob sits 2 dp inside the track: on a 2x screen 30 - 4 = 26 px.
        val knobRadius = radius - inset
        // The knob's centre sits one track radius in from the chosen end, so it fills that
        // semicircle.
        val cx = if (isSwitchOn) right - radius else left + radius
        paint.color = Color.WHITE
        canvas.drawCircle(cx, top + radius, knobRadius, paint)
    }

    interface OnSwitchListener {
        fun onSwitched(isSwitchOn: Boolean)
    }

    private companion object {
        val ON_COLOR = Color.parseColor("#4CD964")
        val OFF_COLOR = Color.parseColor("#E5E5E5")
    }
}
