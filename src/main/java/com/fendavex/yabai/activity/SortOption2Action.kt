/*
 * Applies the third sort option (index 2) from the sort dialog. It updates the shared filterData
 * flags, the dialog's markers and labels, the activity's sort value and header text, then closes
 * the dialog and reloads from page 1.
 */
package com.fendavex.yabai.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.prinoza.baselibrary.ext.setInVisible
import com.prinoza.baselibrary.ext.setVisible
import com.fendavex.yabai.R
import per.goweii.anylayer.DialogLayer

class SortOption2Action(
    private val callback: FilterSortDialogCallback,
    private val view: View,
    private val anyLayer: DialogLayer
) : () -> Unit {

    override fun invoke() {
        // Only options[2] is left selected. A null filterData or fewer than four options makes
        // these lines throw.
        callback.activity.filterData!!.sort.options[0].selected = false
        callback.activity.filterData!!.sort.options[1].selected = false
        callback.activity.filterData!!.sort.options[2].selected = true
        callback.activity.filterData!!.sort.options[3].selected = false
        view.findViewById<View>(R.id.ivImg0).setInVisible(false)
        view.findViewById<View>(R.id.ivImg1).setInVisible(false)
        view.findViewById<View>(R.id.ivImg2).setVisible(true)
        view.findViewById<View>(R.id.ivImg3).setInVisible(false)
        (view.findViewById<View>(R.id.tvSort0) as TextView).isSelected = false
        (view.findViewById<View>(R.id.tvSort1) as TextView).isSelected = false
        (view.findViewById<View>(R.id.tvSort2) as TextView).isSelected = true
        (view.findViewById<View>(R.id.tvSort3) as TextView).isSelected = false
        callback.activity.findViewById<TextView>(R.id.tvFilter3).text =
            callback.activity.filterData!!.sort.options[2].label
        // The header text and the sort value both come from options[2], so the two stay
        // consistent.
        callback.activity.sort = callback.activity.filterData!!.sort.options[2].value
        anyLayer.dismiss()
        // Page is reset before the reload, so the newly sorted results start from the first page.
        callback.activity.page = 1
        callback.activity.loadMapSellerData()
        // Clears the ivFilter3 highlight that was turned on when the dialog was shown.
        callback.activity.findViewById<ImageView>(R.id.ivFilter3).isSelected =
            false
    }
}
