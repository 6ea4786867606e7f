/*
 * Handles the options[0] price choice. It sets that option's flag and clears the other one, moves
 * the check mark and copies the option's label into tvFilter1. It stores the option's value as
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

internal class IndexFragmentFilterPriceDialog2Sub2(private val outer: IndexFragmentFilterPriceDialog2, private val dialogView: View, private val anyLayer: DialogLayer) : () -> Unit {
    override fun invoke() {
        // Setting options[0] and clearing options[1] keeps exactly one flag set. The popup's when
        // block reads these flags on its next build.
        outer.fragment!!.filterData!!.free!!.options[0].selected = true
        outer.fragment!!.filterData!!.free!!.options[1].selected = false
        dialogView.findViewById<ImageView>(R.id.ivImgFree).setVisible(true)
        dialogView.findViewById<ImageView>(R.id.ivImg).setInVisible(false)
        dialogView.findViewById<ImageView>(R.id.ivImgAll).setInVisible(false)
        outer.fragment!!.requireView().findViewById<TextView>(R.id.tvFilter1).text =
            outer.fragment!!.filterData!!.free!!.options[0].label
        dialogView.findViewById<TextView>(R.id.tvPriceAll).setSelected(false)
        dialogView.findViewById<TextView>(R.id.tvPriceFree).setSelected(true)
        dialogView.findViewById<TextView>(R.id.tvPrice).setSelected(false)
        // The value is stored as text. For example, a value of 1 becomes "1". This happens before
        // the reload, so the reload sees it.
        outer.fragment!!.free = outer.fragment!!.filterData!!.free!!.options[0].value.toString()
        anyLayer.dismiss()
        outer.fragment!!.loadMapSellerData()
        // ivFilter1 is cleared here as well as in the dismiss listener.
        outer.fragment!!.requireView().findViewById<ImageView>(R.id.ivFilter1).setSelected(false)
    }
}
