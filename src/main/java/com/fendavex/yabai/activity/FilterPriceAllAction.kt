/*
 * Handles a tap on the "all" row of the price filter popup. It clears both free options, shows
 * only the all-row check image and highlight, and puts a fixed label on tvFilter1. It then drops
 * the free value, closes the popup and reloads seller data from page one.
 */
package com.fendavex.yabai.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.prinoza.baselibrary.ext.setInVisible
import com.prinoza.baselibrary.ext.setVisible
import com.fendavex.yabai.R
import per.goweii.anylayer.DialogLayer

internal class FilterPriceAllAction(
    private val activity: SellerSelectActivity,
    private val view: View,
    private val anyLayer: DialogLayer
) : Function0<Unit> {

    override fun invoke() {
        view.findViewById<View>(R.id.ivImgFree)
            .setInVisible(false)
        view.findViewById<View>(R.id.ivImgPrice)
            .setInVisible(false)
        view.findViewById<View>(R.id.ivImgAll)
            .setVisible(true)
        // With neither option flagged, the factory's when-check falls through to else and marks
        // the all row next time.
        activity.filterData!!.free.options[0].selected = false
        activity.filterData!!.free.options[1].selected = false

        activity.findViewById<TextView>(R.id.tvFilter1).text = "全部"
        view.findViewById<TextView>(R.id.tvPriceAll)
            .isSelected = true
        view.findViewById<TextView>(R.id.tvPriceFree)
            .isSelected = false
        view.findViewById<TextView>(R.id.tvPrice)
            .isSelected = false
        // Unlike the other two price actions, this one sets free to null instead of to an option's
        // value.
        activity.free = null
        anyLayer.dismiss()
        activity.page = 1
        activity.loadMapSellerData()
        activity.findViewById<ImageView>(R.id.ivFilter1)
            .isSelected = false
    }
}
