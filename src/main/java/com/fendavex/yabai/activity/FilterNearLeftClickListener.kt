/*
 * Handles a tap in the left pane. It remembers the index in listLeftIndex for the right-pane
 * listener, marks only that entry as selected and loads its options into the right pane.
 */
package com.fendavex.yabai.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

//筛选菜单 左边菜单事件
class FilterNearLeftClickListener(private val activity: SellerSelectActivity) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        activity.listLeftIndex = position
        for (i in 0 until activity.listLeft.size) {
            if (i == position) {
                // On the nearby tab any subway choice is dropped. Index 0 leaves distance as it
                // is, while any other index drops distance and filters by that district's name. On
                // the subway tab the area choices are dropped and the line's name becomes subway.
                if (activity.tabIndex == 0) {
                    activity.subway = null
                    activity.subway_stop_id = null
                    if (activity.listLeftIndex > 0) {
                        activity.distance = null
                        activity.district = activity.listLeft[i].name
                    }
                } else {
                    activity.distance = null
                    activity.district = null
                    activity.cbd_id = null
                    activity.subway = activity.listLeft[i].name
                }
                activity.listLeft[i].selected = true
                activity.listRight.clear()
                activity.listRight.addAll(activity.listLeft[i].options)
                activity.adapterRight.notifyDataSetChanged()
            } else {
                activity.listLeft[i].selected = false
            }
        }
        activity.adapterLeft.notifyDataSetChanged()
    }
}
