/*
 * Binds each left-column FilterItemData row to its name. The row's selected flag, which
 * FilterNearLeftClickListener and FilterNearTabListener set, drives the label's selected look.
 */
package com.fendavex.yabai.fragment

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.prinoza.baselibrary.data.filter.FilterItemData
import com.fendavex.yabai.R

class FilterNearLeftAdapter(
    private val provider: FilterNearDialogProvider,
    layoutResId: Int,
    data: MutableList<FilterItemData>
) : BaseQuickAdapter<FilterItemData, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: FilterItemData) {
        helper.setText(R.id.tvLabel, item.name)
        helper.getView<TextView>(R.id.tvLabel).isSelected = item.selected
    }
}
