/*
 * Applies a right-pane choice to the activity's query fields and marks only that option as
 * selected. It then updates the tvFilter2 title, closes the popup, clears the ivFilter2 icon and
 * reloads from page 1. The field it writes depends on tabIndex and listLeftIndex, which the tab
 * and left-pane listeners set earlier.
 */
package com.fendavex.yabai.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fendavex.yabai.R
import per.goweii.anylayer.DialogLayer

//筛选菜单 右边菜单事件
class FilterNearRightClickListener(
    private val activity: SellerSelectActivity,
    private val layer: DialogLayer
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        for (i in 0 until activity.listRight.size) {
            if (i == position) {
                // On the nearby tab with left index 0, the value is a distance and district and
                // cbd_id are cleared; any other left index makes it cbd_id and clears distance. On
                // the subway tab it becomes subway_stop_id. A value of -1 clears the target field:
                // at index 0, a value of 500 sets distance to "500", while -1 leaves distance
                // null.
                if(activity.tabIndex == 0){
                    if (activity.listLeftIndex == 0) {
                        activity.district = null
                        activity.cbd_id = null
                        if(activity.listRight[i].value == -1){
                            activity.distance = null
                        }else {
                            activity.distance = activity.listRight[i].value.toString()
                        }
                    } else {
                        activity.distance = null
                        if(activity.listRight[i].value == -1){
                            activity.cbd_id = null
                        }else {
                            activity.cbd_id = activity.listRight[i].value.toString()
                        }
                    }
                } else {
                    if(activity.listRight[i].value == -1){
                        activity.subway_stop_id = null
                    }else {
                        activity.subway_stop_id = activity.listRight[i].value.toString()
                    }
                }
                activity.listRight[i].selected = true

                //筛选名称
                if(activity.listRight[i].value == -1){
                    activity.findViewById<TextView>(R.id.tvFilter2).text =
                        activity.listLeft[activity.listLeftIndex].name
                } else {
                    activity.findViewById<TextView>(R.id.tvFilter2).text =
                        activity.listRight[i].label
                }
            } else {
                activity.listRight[i].selected = false
            }
        }
        activity.adapterRight.notifyDataSetChanged()
        layer.dismiss()
        val ivFilterType: ImageView = activity.findViewById(R.id.ivFilter2)
        ivFilterType.isSelected = false
        activity.page = 1
        activity.loadMapSellerData()
    }
}
