/*
 * Builds the price filter popup for SellerSelectActivity. It inflates the layout, labels the two
 * option rows from filterData.free.options and shows the check image of the selected option. It
 * then anchors an AnyLayer popup to lytFilter1. Each row gets a click action that holds the same
 * view and layer, so the action can update the marks and dismiss the popup. The layer is returned
 * without being shown, so the caller must show it.
 */
package com.fendavex.yabai.activity

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.prinoza.baselibrary.ext.onClick
import com.prinoza.baselibrary.ext.setVisible
import com.fendavex.yabai.R
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.DialogLayer

internal class FilterPriceDialogFactory(private val activity: SellerSelectActivity) :
    Function0<DialogLayer> {

    override fun invoke(): DialogLayer {
        val view = activity.layoutInflater.inflate(R.layout.layout_filter_price_type, null)

        view.findViewById<TextView>(R.id.tvPriceFree).text =
            activity.filterData!!.free.options[0].label
        view.findViewById<TextView>(R.id.tvPrice).text =
            activity.filterData!!.free.options[1].label

        // Flags are read in order, so options[0] wins if both are true. With neither set, the all
        // row is checked, which matches the state FilterPriceAllAction leaves behind.
        when {
            activity.filterData!!.free.options[0].selected -> {
                view.findViewById<View>(R.id.ivImgFree)
                    .setVisible(true)
            }
            activity.filterData!!.free.options[1].selected -> {
                view.findViewById<View>(R.id.ivImgPrice)
                    .setVisible(true)
            }
            else -> {
                view.findViewById<View>(R.id.ivImgAll)
                    .setVisible(true)
            }
        }

        // The popup can be closed by touching outside it or by pressing back, as well as through
        // the row actions.
        val anyLayer = AnyLayer.popup(activity.findViewById<LinearLayout>(R.id.lytFilter1))
            .contentView(view)
            .backgroundColorRes(R.color.clarity_40)//遮罩颜色
            .gravity(Gravity.BOTTOM)
            .cancelableOnTouchOutside(true)
            .cancelableOnClickKeyBack(true)

        view.findViewById<View>(R.id.lytPriceAll)
            .onClick(
                FilterPriceAllAction(activity, view, anyLayer)
            )
        view.findViewById<View>(R.id.lytPriceFree)
            .onClick(
                FilterPriceFreeAction(activity, view, anyLayer)
            )
        view.findViewById<View>(R.id.lytPrice)
            .onClick(
                FilterPriceAction(activity, view, anyLayer)
            )
        // The listener marks ivFilter1 selected once the popup has shown, and every row action
        // clears it again.
        anyLayer.onShowListener(FilterPriceShowListener(activity))
        return anyLayer
    }
}
