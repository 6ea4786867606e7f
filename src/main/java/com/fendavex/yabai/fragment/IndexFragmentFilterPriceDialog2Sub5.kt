/*
 * Clears the selected state of the ivFilter1 icon once the price popup has fully closed, however
 * it was dismissed. onDismissing does nothing.
 */
package com.fendavex.yabai.fragment

import android.widget.ImageView
import com.fendavex.yabai.R
import per.goweii.anylayer.Layer

internal class IndexFragmentFilterPriceDialog2Sub5(private val outer: IndexFragmentFilterPriceDialog2) : Layer.OnDismissListener {
    override fun onDismissing(layer: Layer) {
    }

    override fun onDismissed(layer: Layer) {
        outer.fragment!!.requireView().findViewById<ImageView>(R.id.ivFilter1).setSelected(false)
    }
}
