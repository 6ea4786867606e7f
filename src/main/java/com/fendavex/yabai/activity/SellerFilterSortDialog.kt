/*
 * Builds the sort popup for the seller list. It fills four option rows from
 * activity.filterData.sort.options, ticks the selected one, and copies its value into
 * activity.sort and its label into tvFilter3. It then anchors the popup to lytFilter1 and attaches
 * row click actions and a show listener. Each call to invoke() inflates a new view and layer, so
 * filterData must already be loaded.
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

/**
 * The class is a function object: calling it returns a freshly built DialogLayer. It also passes
 * itself as the FilterSortDialogCallback to the row 1 to 3 actions and the show listener.
 */
internal class SellerFilterSortDialog(override val activity: SellerSelectActivity) : () -> DialogLayer, FilterSortDialogCallback {

    override fun invoke(): DialogLayer {
        val sortView = activity.layoutInflater.inflate(R.layout.layout_filter_srot_type, null)
        val tvSort0 = sortView.findViewById<TextView>(R.id.tvSort0)
        // filterData!! throws if the filter data is still null, and options needs at least four
        // entries or index 3 throws.
        tvSort0.text = activity.filterData!!.sort.options[0].label
        val tvSort1 = sortView.findViewById<TextView>(R.id.tvSort1)
        tvSort1.text = activity.filterData!!.sort.options[1].label
        val tvSort2 = sortView.findViewById<TextView>(R.id.tvSort2)
        tvSort2.text = activity.filterData!!.sort.options[2].label
        val tvSort3 = sortView.findViewById<TextView>(R.id.tvSort3)
        tvSort3.text = activity.filterData!!.sort.options[3].label

        // The first option flagged selected wins. When none of options 0 to 2 is flagged, option 3
        // is applied even if its own flag is false; for example, flags false,false,false,false
        // give option 3.
        if (activity.filterData!!.sort.options[0].selected) {
            val ivImg0 = sortView.findViewById<View>(R.id.ivImg0)
            ivImg0.setVisible(true)
            activity.sort = activity.filterData!!.sort.options[0].value
            val tvFilter3 = activity.findViewById<TextView>(R.id.tvFilter3)
            tvFilter3.text = activity.filterData!!.sort.options[0].label
        } else if (activity.filterData!!.sort.options[1].selected) {
            val ivImg1 = sortView.findViewById<View>(R.id.ivImg1)
            ivImg1.setVisible(true)
            activity.sort = activity.filterData!!.sort.options[1].value
            val tvFilter3 = activity.findViewById<TextView>(R.id.tvFilter3)
            tvFilter3.text = activity.filterData!!.sort.options[1].label
        } else if (activity.filterData!!.sort.options[2].selected) {
            val ivImg2 = sortView.findViewById<View>(R.id.ivImg2)
            ivImg2.setVisible(true)
            activity.sort = activity.filterData!!.sort.options[2].value
            val tvFilter3 = activity.findViewById<TextView>(R.id.tvFilter3)
            tvFilter3.text = activity.filterData!!.sort.options[2].label
        } else {
            val ivImg3 = sortView.findViewById<View>(R.id.ivImg3)
            ivImg3.setVisible(true)
            activity.sort = activity.filterData!!.sort.options[3].value
            val tvFilter3 = activity.findViewById<TextView>(R.id.tvFilter3)
            tvFilter3.text = activity.filterData!!.sort.options[3].label
        }

        // The popup is anchored to lytFilter1 with a dimmed background, and both an outside touch
        // and the back key close it.
        val layer = AnyLayer.popup(activity.findViewById<LinearLayout>(R.id.lytFilter1))
                .contentView(sortView)
                .backgroundColorRes(R.color.clarity_40)
                .gravity(Gravity.BOTTOM)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)

        val lytSort0 = sortView.findViewById<View>(R.id.lytSort0)
        // Row 0 gets the activity directly, while rows 1 to 3 get this dialog as callback. Every
        // action shares the same sortView and layer.
        lytSort0.onClick(FilterSortAllAction(activity, sortView, layer))
        val lytSort1 = sortView.findViewById<View>(R.id.lytSort1)
        lytSort1.onClick(SortOption1Action(this, sortView, layer))
        val lytSort2 = sortView.findViewById<View>(R.id.lytSort2)
        lytSort2.onClick(SortOption2Action(this, sortView, layer))
        val lytSort3 = sortView.findViewById<View>(R.id.lytSort3)
        lytSort3.onClick(SortOption3Action(this, sortView, layer))

        // The show listener receives this callback, so it reaches the activity through the same
        // object.
        layer.onShowListener(FilterIconShowListener(this))
        return layer
    }
}
