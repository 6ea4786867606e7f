/*
 * Obtains a bitmap from the current drawable, either its own bitmap or a rendering into a reusable
 * offscreen bitmap. It then paints that bitmap through a BitmapShader whose matrix center-crops it
 * onto the padded content box. Finally it draws a circle whose diameter is the box's shorter side,
 * so only the middle of the image shows. The superclass's onDraw is not called.
 */
package com.fendavex.yabai.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** Draws its image center-cropped into a circle. */
class CircleImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val shaderMatrix = Matrix()
    /**
     * Kept between draws and reused while the size stays the same.
     */
    private var offscreen: Bitmap? = null

    override fun onDraw(canvas: Canvas) {
        // No drawable or no content area draws nothing.
        val d = drawable ?: return
        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom
        if (contentWidth <= 0 || contentHeight <= 0) return

        val bitmap = if (d is BitmapDrawable && d.bitmap != null) {
            d.bitmap
        } else {
            // Drawables without an intrinsic size, such as a plain color, are rendered at the
            // content size.
            val w = if (d.intrinsicWidth > 0) d.intrinsicWidth else contentWidth
            val h = if (d.intrinsicHeight > 0) d.intrinsicHeight else contentHeight
            // A new bitmap is created only when the needed size differs from the cached one.
            val target = offscreen?.takeIf { it.width == w && it.height == h }
                ?: Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also { offscreen = it }
            // Cleared because the reused bitmap still holds the previous render.
            target.eraseColor(0)
            // The old bounds are restored afterward, so the drawable keeps the bounds it had
            // before.
            val oldBounds = d.copyBounds()
            d.setBounds(0, 0, w, h)
            d.draw(Canvas(target))
            d.bounds = oldBounds
            target
        }

        // Center crop: scale so the bitmap covers the content box, then center it there.
        val scale = maxOf(contentWidth.toFloat() / bitmap.width, contentHeight.toFloat() / bitmap.height)
        // For example, a 200×100 bitmap in a 100×100 box gets scale max(0.5, 1) = 1 and is shifted
        // by (100 − 200) / 2 = −50 in x, so the middle 100 pixels show.
        shaderMatrix.setScale(scale, scale)
        shaderMatrix.postTranslate(
            paddingLeft + (contentWidth - bitmap.width * scale) / 2,
            paddingTop + (contentHeight - bitmap.height * scale) / 2
        )
        // CLAMP repeats the edge pixels, but the covering scale keeps the circle inside the
        // bitmap.
        val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        shader.setLocalMatrix(shaderMatrix)
        paint.shader = shader
        // In a box that isn't square, the circle is centered and takes the shorter side as its
        // diameter.
        canvas.drawCircle(
            paddingLeft + contentWidth / 2f,
            paddingTop + contentHeight / 2f,
            minOf(contentWidth, contentHeight) / 2f,
            paint
        )
    }
}
