/*
 * Handles a tap on the first price row of the price filter popup. It flags options[0] as the only
 * selected free option, moves the check image and highlight to tvPriceFree and shows that option's
 * label on tvFilter1. It then stores the value in activity.free as text, dismisses the popup and
 * reloads from page one. filterData must be non-null with at least two free options.
 */
package com.fendavex.yabai.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.prinoza.baselibrary.ext.setInVisible
import com.prinoza.baselibrary.ext.setVisible
import com.fendavex.yabai.R
import per.goweii.anylayer.DialogLayer

internal class FilterPriceFreeAction(
    private val activity: SellerSelectActivity,
    private val view: View,
    private val anyLayer: DialogLayer
) : Function0<Unit> {

    override fun invoke() {
        activity.filterData!!.free.options[0].selected = true
        activity.filterData!!.free.options[1].selected = false
        view.findViewById<View>(R.id.ivImgFree)
            .setVisible(true)
        view.findViewById<View>(R.id.ivImgPrice)
            .setInVisible(false)
        view.findViewById<View>(R.id.ivImgAll)
            .setInVisible(false)

        activity.findViewById<TextView>(R.id.tvFilter1).text =
            activity.filterData!!.free.options[0].label

        view.findViewById<TextView>(R.id.tvPriceAll)
            .isSelected = false
        view.findViewById<TextView>(R.id.tvPriceFree)
            .isSelected = true
        view.findViewById<TextView>(R.id.tvPrice)
            .isSelected = false
        // The value goes through a string template, so activity.free receives its text form.
        activity.free = "${activity.filterData!!.free.options[0].value}"
        anyLayer.dismiss()
        activity.page = 1
        activity.loadMapSellerData()
        activity.findViewById<ImageView>(R.id.ivFilter1)
            .isSelected = false
    }
}
