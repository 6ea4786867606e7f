/*
 * Measures the list with its height capped at 240dp, ignoring the parent's height spec. The list
 * wraps its items until they would exceed that height, then scrolls.
 */
package com.fendavex.yabai.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.prinoza.baselibrary.utils.DensityUtils

/**
 * 自定义最大高度RecyclerView
 */
class MaxHeightRecyclerView : RecyclerView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val expandSpec = MeasureSpec.makeMeasureSpec(
            DensityUtils.dp2px(context, 240f),
            MeasureSpec.AT_MOST
        )
        super.onMeasure(widthSpec, expandSpec)
    }
}
