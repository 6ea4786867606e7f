/*
 * A dialog whose content is built in code: a dark rounded box with a spinner above a percentage
 * label. The label is created with the dialog, not in onCreate. That lets callers set a percentage
 * through setProgress before or while the dialog shows. Each call to show first puts it back to
 * 0%.
 */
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
import com.prinoza.baselibrary.utils.DensityUtils

/** Video processing progress: a spinner with "处理中 N%"; Back cancels it. */
class CustomProgressDialog(context: Context) : Dialog(context) {

    /**
     * Made at construction so setProgress can change the text before onCreate has run, and the
     * text stays between shows.
     */
    private val tvProgress = TextView(context).apply {
        setTextColor(Color.WHITE)
        textSize = 14f
        gravity = Gravity.CENTER
        text = progressText(0)
    }

    init {
        setCancelable(true)
        // A tap outside does nothing, so only Back can dismiss it.
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A window feature has to be requested before any content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        val padding = DensityUtils.dp2px(context, 20f)
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            minimumWidth = DensityUtils.dp2px(context, 120f)
            background = GradientDrawable().apply {
                // Black at about 80% opacity (alpha CC is 204 of 255).
                setColor(Color.parseColor("#CC000000"))
                cornerRadius = DensityUtils.dp2px(context, 8f).toFloat()
            }
            addView(ProgressBar(context), LinearLayout.LayoutParams(DensityUtils.dp2px(context, 40f), DensityUtils.dp2px(context, 40f)))
            addView(tvProgress, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { topMargin = DensityUtils.dp2px(context, 12f) })
        }
        setContentView(content)
        // Without a transparent window the default dialog frame would show around the rounded box.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /** Shows the percentage, 0 to 100. */
    fun setProgress(progress: Int) {
        // Out-of-range values are clamped: 130 shows "处理中 100%" and -5 shows "处理中 0%".
        tvProgress.text = progressText(progress.coerceIn(0, 100))
    }

    override fun show() {
        // Each job starts again from 0%.
        setProgress(0)
        super.show()
    }

    private fun progressText(progress: Int) = "处理中 $progress%"

}
