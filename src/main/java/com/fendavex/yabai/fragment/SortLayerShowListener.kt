/*
 * A dialog show listener that marks the fragment's ivFilter3 icon as selected once the sort layer
 * is fully shown; SortLayerDismissListener reverses this.
 */
package com.fendavex.yabai.fragment

import android.widget.ImageView
import com.fendavex.yabai.R
import per.goweii.anylayer.Layer

class SortLayerShowListener(private val owner: FilterSortDialogOwner) : Layer.OnShowListener {
    override fun onShowing(layer: Layer) {
    }

    override fun onShown(layer: Layer) {
        owner.fragment.view!!.findViewById<ImageView>(R.id.ivFilter3).isSelected = true
    }
}
