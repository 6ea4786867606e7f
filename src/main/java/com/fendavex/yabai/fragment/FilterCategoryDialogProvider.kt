/*
 * Builds a popup anchored to lytFilter1 that lists the category filter items and shows a check
 * mark next to the selected one. Picking a row makes it the only selected item, writes its label
 * into tvFilter4 and its value into category_id, closes the popup and reloads seller data. The
 * adapter is stored on the fragment and binds listFilterCategory. The ivFilter4 icon is selected
 * while the popup is open.
 */
package com.fendavex.yabai.fragment

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.prinoza.baselibrary.data.filter.FilterItem
import com.fendavex.yabai.R
import com.fendavex.yabai.itemDiv.DividerItemLineMatch
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.DialogLayer
import per.goweii.anylayer.Layer

/**
 * Each call builds a new layer and replaces fragment.adapterFilterCategory, so the fragment's
 * adapter is the one from the most recent call.
 */
internal class FilterCategoryDialogProvider(private val fragment: IndexFragment) : () -> DialogLayer {
    override fun invoke(): DialogLayer {
        val view = fragment.layoutInflater.inflate(R.layout.layout_filter_category_list, null)
        fragment.adapterFilterCategory = object :
            BaseQuickAdapter<FilterItem, BaseViewHolder>(R.layout.item_filter_category, fragment.listFilterCategory) {
            override fun convert(helper: BaseViewHolder, item: FilterItem) {
                helper.setText(R.id.tvLabel, item.label)
                    .setVisible(R.id.ivCheck, item.selected)

                helper.getView<TextView>(R.id.tvLabel).isSelected = item.selected
            }
        }

        view.findViewById<RecyclerView>(R.id.rvList)
            .addItemDecoration(DividerItemLineMatch(fragment.activity))
        view.findViewById<RecyclerView>(R.id.rvList).adapter = fragment.adapterFilterCategory

        // fragment.view!! throws if the fragment has no view, so this must run only while its view
        // exists.
        val layer = AnyLayer.popup(fragment.view!!.findViewById<LinearLayout>(R.id.lytFilter1))
            .contentView(view)
            .backgroundColorRes(R.color.clarity_40)
            .gravity(Gravity.BOTTOM)
            .cancelableOnTouchOutside(true)
            .cancelableOnClickKeyBack(true)

        fragment.adapterFilterCategory.setOnItemClickListener { adapter, view, position ->
            for (i in 0 until fragment.listFilterCategory.size) {
                if (i == position) {
                    fragment.listFilterCategory[i].selected = true
                    fragment.view!!.findViewById<TextView>(R.id.tvFilter4).text =
                        fragment.listFilterCategory[i].label
                    // The value is stored as a string, e.g. a value of 5 gives category_id "5".
                    fragment.category_id = fragment.listFilterCategory[i].value.toString()
                } else {
                    fragment.listFilterCategory[i].selected = false
                }
            }
            fragment.adapterFilterCategory.notifyDataSetChanged()
            layer.dismiss()
            // The icon is cleared here as well as in the dismiss listener below.
            fragment.view!!.findViewById<ImageView>(R.id.ivFilter4).isSelected = false
            // Runs after category_id has been updated, so the reload uses the newly picked
            // category.
            fragment.loadMapSellerData()
        }
        layer.onShowListener(object : Layer.OnShowListener {
            override fun onShown(layer: Layer) {
                fragment.view!!.findViewById<ImageView>(R.id.ivFilter4).isSelected = true
            }

            override fun onShowing(layer: Layer) {}
        })
        layer.onDismissListener(object : Layer.OnDismissListener {
            override fun onDismissed(layer: Layer) {
                fragment.view!!.findViewById<ImageView>(R.id.ivFilter4).isSelected = false
            }

            override fun onDismissing(layer: Layer) {}
        })
        return layer
    }

}
