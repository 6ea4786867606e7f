/*
 * Binds each left-pane entry, an area or a subway line, to a row showing its name; only the
 * label's selected state marks the choice, with no state icon.
 */
package com.fendavex.yabai.activity

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.prinoza.baselibrary.data.filter.FilterItemData
import com.fendavex.yabai.R

class FilterNearLeftAdapter(
    layoutResId: Int,
    data: MutableList<FilterItemData>?
) :
    BaseQuickAdapter<FilterItemData, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: FilterItemData) {
        helper.setText(R.id.tvLabel, item.name)
        val tvLabel: TextView = helper.getView(R.id.tvLabel)
        tvLabel.isSelected = item.selected
    }
}
