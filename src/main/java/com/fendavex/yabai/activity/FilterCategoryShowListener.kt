/*
 * Marks the ivFilter4 icon as selected once the category popup is fully shown; the item click
 * listener clears it again after a choice.
 */
package com.fendavex.yabai.activity

import android.widget.ImageView
import com.fendavex.yabai.R
import per.goweii.anylayer.Layer

class FilterCategoryShowListener(private val activity: SellerSelectActivity) : Layer.OnShowListener {
    override fun onShowing(layer: Layer) {

    }
    override fun onShown(layer: Layer) {
        val ivFilterType: ImageView = activity.findViewById(R.id.ivFilter4)
        ivFilterType.isSelected = true
    }
}
