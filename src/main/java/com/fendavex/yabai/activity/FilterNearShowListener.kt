/*
 * Marks the ivFilter2 icon as selected once the location popup is fully shown; choosing a
 * right-pane option clears it again.
 */
package com.fendavex.yabai.activity

import android.widget.ImageView
import com.fendavex.yabai.R
import per.goweii.anylayer.Layer

class FilterNearShowListener(private val activity: SellerSelectActivity) : Layer.OnShowListener {
    override fun onShowing(layer: Layer) {

    }
    override fun onShown(layer: Layer) {
        val ivFilterType: ImageView = activity.findViewById(R.id.ivFilter2)
        ivFilterType.isSelected = true
    }
}
