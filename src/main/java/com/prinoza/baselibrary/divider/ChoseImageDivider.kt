package com.prinoza.baselibrary.divider

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prinoza.baselibrary.utils.DensityUtils

/**
 * Even gaps around the pictures of an image grid: half the gap on every side of every cell.
 */
class ChoseImageDivider(context: Context) : RecyclerView.ItemDecoration() {

    private val half = DensityUtils.dp2px(context, 4f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(half, half, half, half)
    }
}
