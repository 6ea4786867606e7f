package com.fendavex.yabai.widgets

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** Counts the time left down each second as HH:mm:ss. */
class TimeDownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var timer: CountDownTimer? = null

    fun startTime(hour: Int, minute: Int, second: Int) {
        timer?.cancel()
        val total = ((hour * 60L + minute) * 60 + second).coerceAtLeast(0) * 1000
        show(total)
        timer = object : CountDownTimer(total, 1_000) {
            override fun onTick(millisUntilFinished: Long) = show(millisUntilFinished)
            override fun onFinish() = show(0)
        }.start()
    }

    private fun show(millis: Long) {
        val s = (millis + 999) / 1000
        text = String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
    }

    override fun onDetachedFromWindow() {
        timer?.cancel()
        super.onDetachedFromWindow()
    }
}
