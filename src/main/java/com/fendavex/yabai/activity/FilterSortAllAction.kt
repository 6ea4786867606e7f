/*
 * Handles a tap on the first row of the sort popup. It flags sort option 0 as the only selected
 * one and shows its check image and text highlight, while resetting rows 1 to 3. It then puts the
 * option's label on tvFilter3, stores its value in activity.sort, dismisses the popup and reloads
 * seller data from page one. filterData must be non-null with at least four sort options, or the
 * indexing throws.
 */
package com.fendavex.yabai.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.prinoza.baselibrary.ext.setInVisible
import com.prinoza.baselibrary.ext.setVisible
import com.fendavex.yabai.R
import per.goweii.anylayer.DialogLayer

internal class FilterSortAllAction(
    private val activity: SellerSelectActivity,
    private val view: View,
    private val anyLayer: DialogLayer
) : Function0<Unit> {

    override fun invoke() {
        activity.filterData!!.sort.options[0].selected = true
        activity.filterData!!.sort.options[1].selected = false
        activity.filterData!!.sort.options[2].selected = false
        activity.filterData!!.sort.options[3].selected = false


        view.findViewById<View>(R.id.ivImg0).setVisible(true)
        view.findViewById<View>(R.id.ivImg1).setInVisible(false)
        view.findViewById<View>(R.id.ivImg2).setInVisible(false)
        view.findViewById<View>(R.id.ivImg3).setInVisible(false)

        view.findViewById<TextView>(R.id.tvSort0).isSelected = true
        view.findViewById<TextView>(R.id.tvSort1).isSelected = false
        view.findViewById<TextView>(R.id.tvSort2).isSelected = false
        view.findViewById<TextView>(R.id.tvSort3).isSelected = false
        activity.findViewById<TextView>(R.id.tvFilter3).text =
            activity.filterData!!.sort.options[0].label
        // Unlike the price actions, the value is assigned as it is rather than turned into a
        // string.
        activity.sort = activity.filterData!!.sort.options[0].value
        anyLayer.dismiss()
        activity.page = 1
        activity.loadMapSellerData()
        // The ivFilter3 indicator is cleared last, after the reload call has been made.
        activity.findViewById<ImageView>(R.id.ivFilter3)
            .isSelected = false
    }
}
