/*
 * Handles a tap on the second price row of the price filter popup. It flags options[1] as the only
 * selected free option and moves the popup's check image and text highlight to that row. It then
 * copies the option's label and value into the activity, closes the popup and reloads seller data
 * from page one. filterData must be non-null with at least two free options.
 */
package com.fendavex.yabai.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.prinoza.baselibrary.ext.setInVisible
import com.prinoza.baselibrary.ext.setVisible
import com.fendavex.yabai.R
import per.goweii.anylayer.DialogLayer

internal class FilterPriceAction(
    private val activity: SellerSelectActivity,
    private val view: View,
    private val anyLayer: DialogLayer
) : Function0<Unit> {

    override fun invoke() {
        // Both flags are written so that the factory's when-check finds only options[1] selected
        // on the next opening.
        activity.filterData!!.free.options[1].selected = true
        activity.filterData!!.free.options[0].selected = false
        view.findViewById<View>(R.id.ivImgFree)
            .setInVisible(false)
        view.findViewById<View>(R.id.ivImgPrice)
            .setVisible(true)
        view.findViewById<View>(R.id.ivImgAll)
            .setInVisible(false)
        activity.findViewById<TextView>(R.id.tvFilter1).text =
            activity.filterData!!.free.options[1].label
        view.findViewById<TextView>(R.id.tvPriceAll)
            .isSelected = false
        view.findViewById<TextView>(R.id.tvPriceFree)
            .isSelected = false
        view.findViewById<TextView>(R.id.tvPrice)
            .isSelected = true
        activity.free = "${activity.filterData!!.free.options[1].value}"
        anyLayer.dismiss()
        // Page is set back to 1 before loadMapSellerData is called, so the reload runs with the
        // first page set.
        activity.page = 1
        activity.loadMapSellerData()
        activity.findViewById<ImageView>(R.id.ivFilter1)
            .isSelected = false
    }
}
