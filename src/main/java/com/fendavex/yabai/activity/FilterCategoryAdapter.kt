/*
 * Binds each category filter option to a row that shows its label, with a state icon and the
 * label's selected state both marking the chosen option.
 */
package com.fendavex.yabai.activity

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.prinoza.baselibrary.data.filter.FilterItem
import com.fendavex.yabai.R

class FilterCategoryAdapter (
    layoutResId: Int,
    data: MutableList<FilterItem>?
) :
    BaseQuickAdapter<FilterItem, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: FilterItem) {
        helper.setText(R.id.tvLabel, item.label)
            .setVisible(R.id.ivState, item.selected)

        // The label's isSelected follows item.selected, so any state-dependent styling of the
        // label matches the chosen option.
        val tvLabel: TextView = helper.getView(R.id.tvLabel)
        tvLabel.isSelected = item.selected
    }
}
