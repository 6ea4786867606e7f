/*
 * Handles a tap in the left column of the near filter. It records the row index and clears the
 * filter fields that conflict with the current tab. It marks only the tapped row as selected and
 * fills the right column with that row's options.
 */
package com.fendavex.yabai.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

class FilterNearLeftClickListener(private val provider: FilterNearDialogProvider) : BaseQuickAdapter.OnItemClickListener {
    val fragment = provider.fragment
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        fragment.listLeftIndex = position
        for (index in 0 until fragment.listLeft.size) {
            if (index == position) {
                if (fragment.tabIndex == 0) {
                    fragment.subway = null
                    fragment.subway_stop_id = null
                    // On tab 0, row 0 sets no district. Its right-column values become the
                    // distance in FilterNearRightClickListener when listLeftIndex is 0.
                    if (fragment.listLeftIndex > 0) {
                        fragment.distance = null
                        fragment.district = fragment.listLeft[index].name
                    }
                } else {
                    fragment.distance = null
                    fragment.district = null
                    fragment.cbd_id = null
                    fragment.subway = fragment.listLeft[index].name
                }
                fragment.listLeft[index].selected = true

                // The right column's contents are replaced by the tapped row's options rather than
                // added to them.
                fragment.listRight.clear()
                fragment.listRight.addAll(fragment.listLeft[index].options)
                fragment.adapterRight.notifyDataSetChanged()

            } else {
                fragment.listLeft[index].selected = false
            }
        }
        fragment.adapterLeft.notifyDataSetChanged()
    }
}
