package com.fendavex.yabai.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.prinoza.baselibrary.utils.DensityUtils

/**
 * An icon button whose art is a plain placeholder shape: writes its content description, its word,
 * in white over the picture, shrunk to fit. Keeps a small gap to its neighbours, as texts do.
 */
class WordImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
    }

    init {
        val gap = DensityUtils.dp2px(context, 4f)
        if (paddingLeft == 0 && paddingRight == 0) setPadding(gap, paddingTop, gap, paddingBottom)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val word = contentDescription?.toString() ?: return
        paint.textSize = DensityUtils.dp2px(context, 12f).toFloat()
        val room = (width - paddingLeft - paddingRight - DensityUtils.dp2px(context, 6f)).toFloat()
        val wide = paint.measureText(word)
        if (wide > room && room > 0) paint.textSize = paint.textSize * room / wide
        canvas.drawText(word, width / 2f, height / 2f - (paint.descent() + paint.ascent()) / 2, paint)
    }
}
