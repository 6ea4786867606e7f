package com.fendavex.yabai.widgets

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * 视频处理进度弹窗: a spinner with "处理中 N%". Back cancels it (callers cancel the video job in
 * their cancel listener); a touch outside does not.
 */
class CustomProgressDialog(context: Context) : Dialog(context) {

    private val density = context.resources.displayMetrics.density
    private val tvProgress = TextView(context).apply {
        setTextColor(Color.WHITE)
        textSize = 14f
        gravity = Gravity.CENTER
        text = progressText(0)
    }

    init {
        setCancelable(true)
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        val padding = dp(20)
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            minimumWidth = dp(120)
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#CC000000"))
                cornerRadius = dp(8).toFloat()
            }
            addView(ProgressBar(context), LinearLayout.LayoutParams(dp(40), dp(40)))
            addView(tvProgress, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { topMargin = dp(12) })
        }
        setContentView(content)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /** Shows the percentage, 0 to 100. */
    fun setProgress(progress: Int) {
        tvProgress.text = progressText(progress.coerceIn(0, 100))
    }

    override fun show() {
        // Each job starts again from 0%.
        setProgress(0)
        super.show()
    }

    private fun progressText(progress: Int) = "处理中 $progress%"

    private fun dp(value: Int) = (value * density).toInt()
}
