/*
 * Builds a bottom popup, anchored to lytFilter1, with three price choices: all, options[0] and
 * options[1] of fragment.filterData.free. At build time the check mark is chosen from the options'
 * selected flags. Each choice's click is handed to its own handler (Sub1 to Sub3), and each
 * handler gets the same dialogView and layer so it can update the marks and close the popup. Sub4
 * and Sub5 set and clear the ivFilter1 icon on show and dismiss.
 */
package com.fendavex.yabai.fragment

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.prinoza.baselibrary.ext.onClick
import com.prinoza.baselibrary.ext.setVisible
import com.fendavex.yabai.R
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.DialogLayer

internal class IndexFragmentFilterPriceDialog2(val fragment: IndexFragment) : () -> DialogLayer {
    override fun invoke(): DialogLayer {
        val dialogView = fragment.layoutInflater.inflate(R.layout.layout_filter_price_type, null)
        // filterData and free are asserted non-null, and free.options must hold at least two
        // entries, or these lines throw.
        dialogView.findViewById<TextView>(R.id.tvPriceFree).text = fragment.filterData!!.free!!.options[0].label
        dialogView.findViewById<TextView>(R.id.tvPrice).text = fragment.filterData!!.free!!.options[1].label
        // Branches are checked in order, so if both flags are set, only the options[0] mark is
        // shown. If neither is set, the "all" mark is shown.
        when {
            fragment.filterData!!.free!!.options[0].selected -> {
                dialogView.findViewById<ImageView>(R.id.ivImgFree).setVisible(true)
            }
            fragment.filterData!!.free!!.options[1].selected -> {
                dialogView.findViewById<ImageView>(R.id.ivImg).setVisible(true)
            }
            else -> {
                dialogView.findViewById<ImageView>(R.id.ivImgAll).setVisible(true)
            }
        }

        val anyLayer = (AnyLayer.popup(fragment.requireView().findViewById<LinearLayout>(R.id.lytFilter1))
            .contentView(dialogView)
            .backgroundColorRes(R.color.clarity_40)
            .gravity(Gravity.BOTTOM)
            .cancelableOnTouchOutside(true)
            .cancelableOnClickKeyBack(true))
        // The handlers are attached after the layer is built, because each one needs the layer in
        // order to dismiss it.
        dialogView.findViewById<View>(R.id.lytPriceAll)
            .onClick(IndexFragmentFilterPriceDialog2Sub1(this, dialogView, anyLayer))
        dialogView.findViewById<View>(R.id.lytPriceFree)
            .onClick(IndexFragmentFilterPriceDialog2Sub2(this, dialogView, anyLayer))
        dialogView.findViewById<View>(R.id.lytPrice)
            .onClick(IndexFragmentFilterPriceDialog2Sub3(this, dialogView, anyLayer))
        anyLayer.onShowListener(IndexFragmentFilterPriceDialog2Sub4(this))
        anyLayer.onDismissListener(IndexFragmentFilterPriceDialog2Sub5(this))
        return anyLayer
    }
}
