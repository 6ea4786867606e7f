/*
 * Applies the fourth sort option from the sort dialog. Only options[3] is left selected, only row
 * 3's icon is visible, and only row 3's text is selected. The fragment's header text and sort
 * field take that option's label and value. As in SelectSortFirst, it closes the dialog, calls
 * loadMapSellerData, then clears the selected state of the header's ivFilter3 icon.
 */
package com.fendavex.yabai.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.prinoza.baselibrary.ext.setInVisible
import com.prinoza.baselibrary.ext.setVisible
import com.fendavex.yabai.R
import per.goweii.anylayer.DialogLayer

class SelectSortFourth(
    private val owner: FilterSortDialogOwner,
    private val view: View,
    private val anyLayer: DialogLayer
) : () -> Unit {
    /**
     * Rows 0 to 2 are hidden with setInVisible(false) and row 3 is shown with setVisible(true), so
     * exactly one check icon is visible. filterData must hold at least four options, or index 3
     * throws.
     */
    override fun invoke() {
        owner.fragment.filterData!!.sort.options[0].selected = false
        owner.fragment.filterData!!.sort.options[1].selected = false
        owner.fragment.filterData!!.sort.options[2].selected = false
        owner.fragment.filterData!!.sort.options[3].selected = true
        view.findViewById<View>(R.id.ivImg0).setInVisible(false)
        view.findViewById<View>(R.id.ivImg1).setInVisible(false)
        view.findViewById<View>(R.id.ivImg2).setInVisible(false)
        view.findViewById<View>(R.id.ivImg3).setVisible(true)
        view.findViewById<TextView>(R.id.tvSort0).isSelected = false
        view.findViewById<TextView>(R.id.tvSort1).isSelected = false
        view.findViewById<TextView>(R.id.tvSort2).isSelected = false
        view.findViewById<TextView>(R.id.tvSort3).isSelected = true

        owner.fragment.view!!.findViewById<TextView>(R.id.tvFilter3).run {
            text = owner.fragment.filterData!!.sort.options[3].label
        }
        owner.fragment.sort = owner.fragment.filterData!!.sort.options[3].value

        anyLayer.dismiss()
        owner.fragment.loadMapSellerData()
        owner.fragment.view!!.findViewById<ImageView>(R.id.ivFilter3).isSelected = false
    }
}
