/*
 * Handles a tap in the category popup. It marks only the tapped option as selected, shows its
 * label in tvFilter4 and stores its value as category_id. It then refreshes the list, closes the
 * popup, clears the ivFilter4 icon and reloads the seller data.
 */
package com.fendavex.yabai.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fendavex.yabai.R
import per.goweii.anylayer.DialogLayer

//筛选菜单 选项事件
class FilterCategoryItemClickListener(
    private val activity: SellerSelectActivity,
    private val layer: DialogLayer
) :
    BaseQuickAdapter.OnItemClickListener {


    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        for (i in 0 until activity.listFilterCategory.size) {
            if (i == position) {
                activity.listFilterCategory[i].selected = true
                activity.findViewById<TextView>(R.id.tvFilter4).text =
                    activity.listFilterCategory[i].label
                activity.category_id = activity.listFilterCategory[i].value.toString()
            } else {
                activity.listFilterCategory[i].selected = false
            }
        }
        activity.adapterFilterCategory.notifyDataSetChanged()
        layer.dismiss()
        val ivFilterType: ImageView = activity.findViewById(R.id.ivFilter4)
        ivFilterType.isSelected = false
        // Setting page back to 1 before the reload makes the new category start from the first
        // page of results.
        activity.page = 1
        activity.loadMapSellerData()
    }
}
