/*
 * Clears the ivFilter2 icon's selected state once the near filter popup has finished dismissing,
 * undoing FilterNearShowListener.
 */
package com.fendavex.yabai.fragment

import android.widget.ImageView
import com.fendavex.yabai.R
import per.goweii.anylayer.Layer

class FilterNearDismissListener(private val provider: FilterNearDialogProvider) : Layer.OnDismissListener {
    override fun onDismissed(layer: Layer) {
        provider.fragment.view!!.findViewById<ImageView>(R.id.ivFilter2).isSelected = false
    }

    override fun onDismissing(layer: Layer) {
    }
}
