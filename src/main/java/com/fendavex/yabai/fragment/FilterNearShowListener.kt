/*
 * Selects the ivFilter2 icon once the near filter popup is fully shown. FilterNearDismissListener
 * clears it again.
 */
package com.fendavex.yabai.fragment

import android.widget.ImageView
import com.fendavex.yabai.R
import per.goweii.anylayer.Layer

class FilterNearShowListener(private val provider: FilterNearDialogProvider) : Layer.OnShowListener {
    override fun onShown(layer: Layer) {
        provider.fragment.view!!.findViewById<ImageView>(R.id.ivFilter2).isSelected = true
    }

    override fun onShowing(layer: Layer) {
    }
}
