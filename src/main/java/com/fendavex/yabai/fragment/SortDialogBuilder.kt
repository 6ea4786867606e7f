/*
 * Builds the popup layer for picking the sort order from the fragment's filterData, which must
 * already be loaded with at least four sort options. Building it also commits the currently
 * selected option to the fragment, with its value going to sort and its label to the tvFilter3
 * header. Each row's click handler and both layer listeners get this builder and reach the
 * fragment through it.
 */
package com.fendavex.yabai.fragment

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.prinoza.baselibrary.ext.onClick
import com.prinoza.baselibrary.ext.setVisible
import com.fendavex.yabai.R
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.DialogLayer

internal class SortDialogBuilder(val indexFragment: IndexFragment): () -> DialogLayer, FilterSortDialogOwner {
    /**
     * Satisfies FilterSortDialogOwner, so the row handlers and layer listeners can reach the
     * fragment through this builder.
     */
    override val fragment: IndexFragment get() = indexFragment

    override  fun invoke(): DialogLayer{
        val contentView = indexFragment.layoutInflater.inflate(R.layout.layout_filter_srot_type, null)
        val tvSort0 = contentView.findViewById<TextView>(R.id.tvSort0)
        // Options are read by fixed index 0 to 3, so a list shorter than four entries throws here,
        // and any entries past the fourth are ignored.
        tvSort0.text = indexFragment.filterData!!.sort.options[0].label
        val tvSort1 = contentView.findViewById<TextView>(R.id.tvSort1)
        tvSort1.text = indexFragment.filterData!!.sort.options[1].label
        val tvSort2 = contentView.findViewById<TextView>(R.id.tvSort2)
        tvSort2.text = indexFragment.filterData!!.sort.options[2].label
        val tvSort3 = contentView.findViewById<TextView>(R.id.tvSort3)
        tvSort3.text = indexFragment.filterData!!.sort.options[3].label

        // The first of options 0 to 2 that has selected set wins, and if none of them does, option
        // 3 is used whatever its own flag says. For example, flags false, true, true, false pick
        // option 1, and all false pick option 3.
        if(indexFragment.filterData!!.sort.options[0].selected){
            contentView.findViewById<View>(R.id.ivImg0).setVisible(true)
            indexFragment.sort = indexFragment.filterData!!.sort.options[0].value
            indexFragment.view!!.findViewById<TextView>(R.id.tvFilter3).text = indexFragment.filterData!!.sort.options[0].label
        }else if(indexFragment.filterData!!.sort.options[1].selected){
            contentView.findViewById<View>(R.id.ivImg1).setVisible(true)
            indexFragment.sort = indexFragment.filterData!!.sort.options[1].value
            indexFragment.view!!.findViewById<TextView>(R.id.tvFilter3).text = indexFragment.filterData!!.sort.options[1].label
        }else if(indexFragment.filterData!!.sort.options[2].selected){
            contentView.findViewById<View>(R.id.ivImg2).setVisible(true)
            indexFragment.sort = indexFragment.filterData!!.sort.options[2].value
            indexFragment.view!!.findViewById<TextView>(R.id.tvFilter3).text = indexFragment.filterData!!.sort.options[2].label
        }else{
            contentView.findViewById<View>(R.id.ivImg3).setVisible(true)
            indexFragment.sort = indexFragment.filterData!!.sort.options[3].value
            indexFragment.view!!.findViewById<TextView>(R.id.tvFilter3).text = indexFragment.filterData!!.sort.options[3].label
        }

        // The popup is anchored to lytFilter1 over a dimmed background and closes on a touch
        // outside it or on back.
        val layer =  AnyLayer.popup(indexFragment.view!!.findViewById<LinearLayout>(R.id.lytFilter1))
            .contentView(contentView)
            .backgroundColorRes(R.color.clarity_40)
            .gravity(Gravity.BOTTOM)
            .cancelableOnTouchOutside(true)
            .cancelableOnClickKeyBack(true)

        contentView.findViewById<View>(R.id.lytSort0).onClick (SelectSortFirst(this, contentView,layer))
        contentView.findViewById<View>(R.id.lytSort1).onClick (SelectSortSecond(this, contentView,layer))
        contentView.findViewById<View>(R.id.lytSort2).onClick (SelectSortThird(this, contentView,layer))
        contentView.findViewById<View>(R.id.lytSort3).onClick (SelectSortFourth(this, contentView,layer))
        layer.onShowListener(SortLayerShowListener(this))
        layer.onDismissListener(SortLayerDismissListener(this))
        return layer
    }

}
