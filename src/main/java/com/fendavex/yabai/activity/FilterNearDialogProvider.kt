/*
 * Builds the two-pane location popup. A tab strip switches between nearby areas and subway lines,
 * the left list picks an area or line, and the right list picks an option within it. Both adapters
 * wrap the activity's shared listLeft and listRight, so the listeners refill those lists in place
 * and notify the adapters instead of replacing them. The layer is built before the right-pane
 * listener because that listener needs it to dismiss the popup.
 */
package com.fendavex.yabai.activity

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.fendavex.yabai.R
import com.fendavex.yabai.itemDiv.DividerItemLineMatch
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.DialogLayer

//筛选菜单 适配器实例
class FilterNearDialogProvider(private val activity: SellerSelectActivity) : ()->DialogLayer{
    override fun invoke(): DialogLayer {
        val contentView: View = activity.layoutInflater.inflate(R.layout.layout_filter_near_list, null)
        val tabLayout: TabLayout = contentView.findViewById(R.id.tabNear)
        tabLayout.addOnTabSelectedListener(FilterNearTabListener(activity))

        activity.adapterLeft = FilterNearLeftAdapter(R.layout.item_filter_near_left, activity.listLeft)
        contentView.findViewById<RecyclerView>(R.id.mRecyclerLeft).run {
            addItemDecoration(DividerItemLineMatch(activity))
            adapter = activity.adapterLeft
        }

        // The right pane reuses the category row layout, since its rows are FilterItem values like
        // the category list.
        activity.adapterRight = FilterNearRightAdapter(R.layout.item_filter_category, activity.listRight)
        contentView.findViewById<RecyclerView>(R.id.mRecyclerRight).run {
            addItemDecoration(DividerItemLineMatch(activity))
            adapter = activity.adapterRight
        }

        val layer: DialogLayer = AnyLayer.popup(activity.findViewById<LinearLayout>(R.id.lytFilter1))
            .contentView(contentView)
            .backgroundColorRes(R.color.clarity_40)
            .gravity(Gravity.BOTTOM)
            .cancelableOnTouchOutside(true)
            .cancelableOnClickKeyBack(true)

        activity.adapterLeft.onItemClickListener =
            FilterNearLeftClickListener(activity)
        activity.adapterRight.onItemClickListener =
            FilterNearRightClickListener(
                activity,
                layer
            )
        layer.onShowListener(FilterNearShowListener(activity))
        return layer
    }
}
