/*
 * A dialog dismiss listener that clears the selected state of the fragment's ivFilter3 icon once
 * the sort layer has fully closed.
 */
package com.fendavex.yabai.fragment

import android.widget.ImageView
import com.fendavex.yabai.R
import per.goweii.anylayer.Layer

class SortLayerDismissListener(private val owner: FilterSortDialogOwner) : Layer.OnDismissListener {
    override fun onDismissing(layer: Layer) {
    }

    override fun onDismissed(layer: Layer) {
        owner.fragment.view!!.findViewById<ImageView>(R.id.ivFilter3).isSelected = false
    }
}
