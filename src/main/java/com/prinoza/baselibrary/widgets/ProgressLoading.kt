package com.prinoza.baselibrary.widgets

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.prinoza.baselibrary.utils.DensityUtils

/**
 * The loading dialog: a spinner over a short message on a dark rounded card. It cannot be
 * cancelled by touching outside; back closes it.
 */
class ProgressLoading private constructor(private val owner: Context) : Dialog(owner) {

    private val message: TextView

    init {
        val padding = DensityUtils.dp2px(context, 20f)
        message = TextView(context).apply {
            setTextColor(Color.WHITE)
            textSize = 14f
            gravity = Gravity.CENTER
            text = DEFAULT_TEXT
            setPadding(0, padding / 2, 0, 0)
        }
        val card = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            minimumWidth = DensityUtils.dp2px(context, 110f)
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                setColor(0xCC000000.toInt())
                cornerRadius = DensityUtils.dp2px(context, 8f).toFloat()
            }
            addView(ProgressBar(context))
            addView(message)
        }
        setContentView(card)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setDimAmount(0.2f)
        setCanceledOnTouchOutside(false)
    }

    fun showLoading() {
        message.text = DEFAULT_TEXT
        showIfHidden()
    }

    fun hideLoading() {
        if (isShowing) dismiss()
    }

    /** Replaces the message, e.g. with an upload percentage, and shows the dialog if hidden. */
    fun setDialogProgress(progress: String) {
        message.text = progress
        showIfHidden()
    }

    /** A finishing activity can no longer show a window. */
    private fun showIfHidden() {
        if (!isShowing && (owner as? Activity)?.isFinishing != true) show()
    }

    companion object {
        private const val DEFAULT_TEXT = "加载中..."

        fun create(context: Context): ProgressLoading = ProgressLoading(context)
    }
}
