/*
 * Sets ivFilter1 to selected once the price popup has finished showing; the filter actions clear
 * it after they dismiss the popup.
 */
package com.fendavex.yabai.activity

import android.widget.ImageView
import com.fendavex.yabai.R
import per.goweii.anylayer.Layer

internal class FilterPriceShowListener(
    private val activity: SellerSelectActivity
) : Layer.OnShowListener {

    override fun onShown(layer: Layer) {
        activity.findViewById<ImageView>(R.id.ivFilter1)
            .isSelected = true

    }

    override fun onShowing(layer: Layer) {

    }

}
