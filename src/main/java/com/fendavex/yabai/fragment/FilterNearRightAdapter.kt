/*
 * Binds each right-column FilterItem to its label. The check icon shows, and the label looks
 * selected, only for items whose selected flag FilterNearRightClickListener has set.
 */
package com.fendavex.yabai.fragment

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.prinoza.baselibrary.data.filter.FilterItem
import com.fendavex.yabai.R

class FilterNearRightAdapter(
    private val provider: FilterNearDialogProvider,
    layoutResId: Int,
    data: MutableList<FilterItem>
) : BaseQuickAdapter<FilterItem, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: FilterItem) {
        helper.setText(R.id.tvLabel, item.label)
            .setVisible(R.id.ivCheck, item.selected)
        helper.getView<TextView>(R.id.tvLabel).isSelected = item.selected
    }

}
