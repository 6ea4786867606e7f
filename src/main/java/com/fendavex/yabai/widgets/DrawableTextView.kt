package com.fendavex.yabai.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text button with an icon above the text whose icon can be swapped from code (the mute and
 * "next" buttons of the video screens).
 */
class DrawableTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** Replaces the top icon at its own size and keeps the other three. */
    fun setTopDrawable(drawable: Drawable?) {
        val current = compoundDrawables
        setCompoundDrawablesWithIntrinsicBounds(current[0], drawable, current[2], current[3])
    }
}
