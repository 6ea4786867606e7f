/*
 * Marks the activity's ivFilter3 icon as selected once the layer has fully shown; onShowing does
 * nothing.
 */
package com.fendavex.yabai.activity

import android.widget.ImageView
import com.fendavex.yabai.R
import per.goweii.anylayer.Layer

class FilterIconShowListener(
    private val callback: FilterSortDialogCallback
) : Layer.OnShowListener {

    override fun onShowing(layer: Layer) {
    }

    override fun onShown(layer: Layer) {
        callback.activity.findViewById<ImageView>(R.id.ivFilter3).isSelected =
            true
    }
}
