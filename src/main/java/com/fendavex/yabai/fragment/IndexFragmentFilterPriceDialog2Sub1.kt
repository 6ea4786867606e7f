/*
 * Handles the "all" price choice. It clears both option flags, shows only the "all" check mark and
 * puts a fixed label in tvFilter1. It then sets fragment.free to null, closes the popup and
 * reloads through loadMapSellerData.
 */
package com.fendavex.yabai.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.prinoza.baselibrary.ext.setInVisible
import com.prinoza.baselibrary.ext.setVisible
import com.fendavex.yabai.R
import per.goweii.anylayer.DialogLayer

internal class IndexFragmentFilterPriceDialog2Sub1(private val outer: IndexFragmentFilterPriceDialog2, private val dialogView: View, private val anyLayer: DialogLayer) : () -> Unit {
    override fun invoke() {
        dialogView.findViewById<ImageView>(R.id.ivImgFree).setInVisible(false)
        dialogView.findViewById<ImageView>(R.id.ivImg).setInVisible(false)
        dialogView.findViewById<ImageView>(R.id.ivImgAll).setVisible(true)
        // Clearing both flags is what makes the next build of the popup show the "all" mark,
        // because its when block falls through to the else branch.
        outer.fragment!!.filterData!!.free!!.options[0].selected = false
        outer.fragment!!.filterData!!.free!!.options[1].selected = false
        outer.fragment!!.requireView().findViewById<TextView>(R.id.tvFilter1).text = "全部"
        dialogView.findViewById<TextView>(R.id.tvPriceAll).setSelected(true)
        dialogView.findViewById<TextView>(R.id.tvPriceFree).setSelected(false)
        dialogView.findViewById<TextView>(R.id.tvPrice).setSelected(false)
        // free is set before loadMapSellerData is called, so the reload reads the cleared value.
        outer.fragment!!.free = null
        anyLayer.dismiss()
        outer.fragment!!.loadMapSellerData()
        // ivFilter1 is cleared here as well as in the dismiss listener.
        outer.fragment!!.requireView().findViewById<ImageView>(R.id.ivFilter1).setSelected(false)
    }
}
