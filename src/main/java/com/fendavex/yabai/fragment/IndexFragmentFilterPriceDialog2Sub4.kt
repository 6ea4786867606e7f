/*
 * Marks the fragment's ivFilter1 icon as selected once the price popup has fully appeared.
 * onShowing does nothing.
 */
package com.fendavex.yabai.fragment

import android.widget.ImageView
import com.fendavex.yabai.R
import per.goweii.anylayer.Layer

internal class IndexFragmentFilterPriceDialog2Sub4(private val outer: IndexFragmentFilterPriceDialog2) : Layer.OnShowListener {
    override fun onShowing(layer: Layer) {
    }

    override fun onShown(layer: Layer) {
        outer.fragment!!.requireView().findViewById<ImageView>(R.id.ivFilter1).setSelected(true)

    }
}
