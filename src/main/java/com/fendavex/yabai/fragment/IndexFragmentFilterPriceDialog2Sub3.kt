/*
 * Handles the options[1] price choice. It sets that option's flag and clears options[0], shows the
 * ivImg check mark and copies the option's label into tvFilter1. It stores the option's value as
 * text in fragment.free, closes the popup and reloads through loadMapSellerData.
 */
package com.fendavex.yabai.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.prinoza.baselibrary.ext.setInVisible
import com.prinoza.baselibrary.ext.setVisible
import com.fendavex.yabai.R
import per.goweii.anylayer.DialogLayer

internal class IndexFragmentFilterPriceDialog2Sub3(private val outer: IndexFragmentFilterPriceDialog2, private val dialogView: View, private val anyLayer: DialogLayer) : () -> Unit {
    override fun invoke() {
        // Keeping exactly one flag set means the next popup build marks ivImg, because the
        // options[0] branch no longer matches.
        outer.fragment!!.filterData!!.free!!.options[1].selected = true
        outer.fragment!!.filterData!!.free!!.options[0].selected = false
        dialogView.findViewById<ImageView>(R.id.ivImgFree).setInVisible(false)
        dialogView.findViewById<ImageView>(R.id.ivImg).setVisible(true)
        dialogView.findViewById<ImageView>(R.id.ivImgAll).setInVisible(false)
        outer.fragment!!.requireView().findViewById<TextView>(R.id.tvFilter1).text =
            outer.fragment!!.filterData!!.free!!.options[1].label
        dialogView.findViewById<TextView>(R.id.tvPriceAll).setSelected(false)
        dialogView.findViewById<TextView>(R.id.tvPriceFree).setSelected(false)
        dialogView.findViewById<TextView>(R.id.tvPrice).setSelected(true)
        // Converted to text, for example 2 becomes "2", and set before the reload so
        // loadMapSellerData sees the new value.
        outer.fragment!!.free = outer.fragment!!.filterData!!.free!!.options[1].value.toString()
        anyLayer.dismiss()
        outer.fragment!!.loadMapSellerData()
        outer.fragment!!.requireView().findViewById<ImageView>(R.id.ivFilter1).setSelected(false)
    }
}
