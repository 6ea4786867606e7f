/*
 * Builds the title bar entirely in code: a back icon at the start, a bold single-line title
 * centred in the bar, and at the end a horizontal group that holds a text and an image, both
 * hidden until they get content. Layout attributes are applied at the end of init through the same
 * setters that callers use. Tapping back walks the context chain to an Activity and finishes it.
 * Icons are tinted with TEXT_COLOR.
 */
package com.prinoza.baselibrary.widgets

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import com.fendavex.yabai.R
import com.prinoza.baselibrary.utils.DensityUtils

/**
 * The title bar: a back button that finishes the activity, the centred title, and at the right end
 * an optional text and an optional image. In layouts: app:titleText, app:moreText, app:moreImg.
 */
class TemplateTitle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * These views are created before init runs, because their declarations come first.
     */
    private val back = ImageView(context)
    private val title = TextView(context)
    private val moreText = TextView(context)
    private val moreImg = ImageView(context)

    init {
        val dp = { v: Float -> DensityUtils.dp2px(context, v) }
        minimumHeight = dp(44f)
        // A background set in the layout is kept; white is the fallback.
        if (background == null) setBackgroundColor(Color.WHITE)

        back.apply {
            setImageDrawable(tinted(androidx.appcompat.R.drawable.abc_ic_ab_back_material))
            scaleType = ImageView.ScaleType.CENTER
            contentDescription = "返回"
            setOnClickListener { findActivity()?.finish() }
        }
        // A fixed 44dp-wide touch area for back, spanning the bar's height.
        addView(back, LayoutParams(dp(44f), LayoutParams.MATCH_PARENT, Gravity.START or Gravity.CENTER_VERTICAL))

        title.apply {
            setTextColor(TEXT_COLOR)
            textSize = 17f
            typeface = Typeface.DEFAULT_BOLD
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.CENTER
        }
        addView(title, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER).apply {
            // 88dp is twice the back icon's width, which keeps a centred title clear of it; a
            // longer title is cut with an ellipsis.
            marginStart = dp(88f)
            marginEnd = dp(88f)
        })

        moreText.apply {
            setTextColor(TEXT_COLOR)
            textSize = 14f
            gravity = Gravity.CENTER
            setPadding(dp(12f), 0, dp(12f), 0)
            visibility = View.GONE
        }
        moreImg.apply {
            // Given an id, so other code can look the image up by R.id.mIvTitleMore.
            id = R.id.mIvTitleMore
            scaleType = ImageView.ScaleType.CENTER
            setPadding(dp(10f), 0, dp(10f), 0)
            visibility = View.GONE
        }
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(moreText, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
            addView(moreImg, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END or Gravity.CENTER_VERTICAL))

        // attrs is null when the bar is built from code; then only the setters configure it.
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.TemplateTitle)
            a.getString(R.styleable.TemplateTitle_titleText)?.let { setTitleText(it) }
            a.getString(R.styleable.TemplateTitle_moreText)?.let { setMoreTextContext(it) }
            a.getDrawable(R.styleable.TemplateTitle_moreImg)?.let { setMoreImg(it) }
            a.recycle()
        }
    }

    fun setTitleText(text: String?) {
        title.text = text
    }

    /** Sets the right-hand text and shows it. */
    fun setMoreTextContext(text: String) {
        moreText.text = text
        // Empty text hides the view again instead of leaving a blank tap target.
        moreText.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }

    fun setMoreTextAction(listener: View.OnClickListener) {
        moreText.setOnClickListener(listener)
    }

    /** Shows the right-hand image (a "more" icon when the layout set none) and handles its taps. */
    fun setMoreImgAction(listener: View.OnClickListener) {
        // The overflow icon is used only when nothing is set, so an image from app:moreImg is
        // kept.
        if (moreImg.drawable == null) setMoreImg(tinted(androidx.appcompat.R.drawable.abc_ic_menu_overflow_material))
        moreImg.setOnClickListener(listener)
    }

    private fun setMoreImg(drawable: Drawable?) {
        moreImg.setImageDrawable(drawable)
        // A null drawable, including a failed tinted() lookup, hides the image.
        moreImg.visibility = if (drawable == null) View.GONE else View.VISIBLE
    }

    private fun tinted(id: Int): Drawable? = AppCompatResources.getDrawable(context, id)?.let {
        // mutate() comes before tinting so that the tint does not reach other users of the same
        // cached drawable.
        DrawableCompat.wrap(it.mutate()).apply { DrawableCompat.setTint(this, TEXT_COLOR) }
    }

    /**
     * Unwraps ContextWrapper layers, such as a theme wrapper, until it finds an Activity; null
     * means the back tap does nothing.
     */
    private fun findActivity(): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    private companion object {
        val TEXT_COLOR = Color.parseColor("#333333")
    }
}
