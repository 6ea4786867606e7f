/*
 * Builds a bottom popup, anchored to the fragment's lytFilter1 row, with two linked lists: parent
 * entries on the left and their child entries on the right. The fragment owns both lists, both
 * adapters and the listRight2 pool, so this code reads and rewrites fragment state rather than
 * keeping its own. A left click rebuilds the right list from listRight2. A right click either
 * opens a banner page, opens IndexListsActivity, or updates the tvFilter2 label and posts a
 * filter-change event. The show and dismiss callbacks keep the ivFilter1 icon's selected state in
 * step with the popup.
 */
package com.fendavex.yabai.fragment

import android.graphics.Color
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.prinoza.baselibrary.common.RxBusMsg
import com.prinoza.baselibrary.data.EventMessageBean
import com.prinoza.baselibrary.data.filter.DropMenu
import com.prinoza.baselibrary.ext.attachActivity
import com.prinoza.baselibrary.ext.eventBus
import com.fendavex.yabai.R
import com.fendavex.yabai.activity.BannerKotlinActivity
import com.fendavex.yabai.activity.IndexListsActivity
import com.fendavex.yabai.itemDiv.DividerItemLineMatch
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.DialogLayer
import per.goweii.anylayer.Layer

/**
 * Works as a no-argument function, so the fragment can call it to get a new popup each time. Every
 * call inflates a fresh view and replaces fragment.adapterLeft and adapterRight with new adapter
 * objects.
 */
internal class IndexFragmentFilterNearDialog2(private val fragment: IndexFragment) : () -> DialogLayer {
    override fun invoke(): DialogLayer {
        val dialogView = fragment.layoutInflater.inflate(R.layout.layout_filter_near_list, null)
        // Tab selection changes nothing here, because all three callbacks are empty.
        dialogView.findViewById<TabLayout>(R.id.mTab).let { tabLayout ->
            tabLayout.addOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {
                    }
                }
            )
        }
        // The adapter is given fragment.listLeft itself, so after that list's items change in
        // place, notifyDataSetChanged is enough to redraw them.
        fragment.adapterLeft =
            object : BaseQuickAdapter<DropMenu, BaseViewHolder>(
                R.layout.item_filter_near_left,
                fragment.listLeft
            ) {
                override fun convert(helper: BaseViewHolder, item: DropMenu) {
                    helper.setText(R.id.tvName, item.label)
                    // A selected row gets a yellow name on a grey frame. An unselected row gets
                    // the default name colour on a white frame.
                    if (item.selected) {
                        helper.setTextColor(R.id.tvName, ContextCompat.getColor(mContext, R.color.Yellow))
                        helper.setTextColor(R.id.tvSubName, ContextCompat.getColor(mContext, R.color.c_333333))
                        helper.setBackgroundColor(R.id.mFrameName, ContextCompat.getColor(mContext, R.color.c_f7f7f7))
                    } else {
                        helper.setTextColor(R.id.tvName, ContextCompat.getColor(mContext, R.color.c_333333))
                        helper.setBackgroundColor(R.id.mFrameName, Color.WHITE)
                    }
                    helper.setText(R.id.tvSubName, item.name)
                }
            }
        // The RecyclerView is inflated anew on each call, so the divider is added only once per
        // list instance.
        dialogView.findViewById<RecyclerView>(R.id.mRecyclerLeft).let {
            it.addItemDecoration(DividerItemLineMatch(fragment.activity))
            it.adapter = fragment.adapterLeft
        }
        // Rows show only the label. The selected row is marked in yellow, in the same way as on
        // the left.
        fragment.adapterRight =
            object : BaseQuickAdapter<DropMenu, BaseViewHolder>(
                R.layout.item_filter_category,
                fragment.listRight
            ) {
                override fun convert(helper: BaseViewHolder, item: DropMenu) {
                    helper.setText(R.id.tvName, item.label)
                    if (item.selected) {
                        helper.setTextColor(R.id.tvName, ContextCompat.getColor(mContext, R.color.Yellow))
                    } else {
                        helper.setTextColor(R.id.tvName, ContextCompat.getColor(mContext, R.color.c_333333))
                    }
                }
            }
        dialogView.findViewById<RecyclerView>(R.id.mRecyclerRight).let {
            it.addItemDecoration(DividerItemLineMatch(fragment.activity))
            it.adapter = fragment.adapterRight
        }
        // requireView throws if the fragment has no view, so this must run while the fragment's
        // view exists.
        val anyLayer = (AnyLayer.popup(fragment.requireView().findViewById<LinearLayout>(R.id.lytFilter1))
            .contentView(dialogView)
            .backgroundColorRes(R.color.clarity_40)
            .gravity(Gravity.BOTTOM)
            .cancelableOnTouchOutside(true)
            .cancelableOnClickKeyBack(true))

        // Single selection: every flag is cleared first, then only the clicked row is set.
        // Example: clicking a parent with id 7 fills the right list with the listRight2 entries
        // whose parentid is 7. If none match, the right list is left empty.
        fragment.adapterLeft.setOnItemClickListener { _, _, position ->
            for (v in fragment.listLeft) {
                v.selected = false
            }
            fragment.listLeft[position].selected = true
            fragment.adapterLeft.notifyDataSetChanged()
            // Clearing and refilling the same list keeps the instance that adapterRight holds, so
            // the notify call sees the new rows.
            fragment.listRight.clear()
            fragment.listRight.addAll(fragment.listRight2.filter { it.parentid == fragment.listLeft[position].id })
            fragment.adapterRight.notifyDataSetChanged()
        }
        // An entry with a non-blank imageurl is treated as a banner link. Any other entry is
        // treated as a selectable filter.
        fragment.adapterRight.setOnItemClickListener { _, view, position ->
            if (fragment.listRight[position].imageurl.isNullOrBlank()) {
                for (v in fragment.listRight) {
                    v.selected = false
                }
                fragment.listRight[position].selected = true
                fragment.adapterRight.notifyDataSetChanged()

                // With no subaddress, the click stays on this screen. It updates the tvFilter2
                // label and the fragment's channel fields.
                if (fragment.listRight[position].subaddress.isNullOrBlank()) {
                    fragment.requireView().findViewById<TextView>(R.id.tvFilter2).text = fragment.listRight[position].label ?: ""
                    // return@forEachIndexed ends only the current iteration, so the loop keeps
                    // going. Option 0 is written first if it is unselected, and any later selected
                    // option overwrites it. Example: options [A, B(selected), C] leave channelId
                    // as B's value. If no option is selected, option 0's value is kept. If
                    // filterData, industry or options is null, nothing is changed.
                    fragment.filterData?.industry?.options?.forEachIndexed { index, dropMenu ->
                        val item = dropMenu as DropMenu
                        if (item.selected) {
                            fragment.channelId = item.value.toString()
                            fragment.channelName = item.label
                            return@forEachIndexed
                        } else if (index == 0) {
                            fragment.channelId = item.value.toString()
                            fragment.channelName = item.label
                        }
                    }
                    // The event is posted after channelId and channelName are set, so any listener
                    // sees the new values.
                    eventBus(EventMessageBean(RxBusMsg.INDEX_COM_FILTER_CHANGE))
                } else {
                    // An entry with a subaddress opens the list screen, passing empty channel
                    // extras and the entry's address and subaddress.
                    fragment.attachActivity<IndexListsActivity>(
                        "channelId" to "",
                        "channelName" to "",
                        "selectAddress" to fragment.listRight[position].address,
                        "selectSubAddress" to fragment.listRight[position].subaddress
                    )
                }

                // Only the non-banner branch closes the popup. A banner click leaves it open
                // behind the new activity.
                anyLayer.dismiss()
            } else {
                fragment.attachActivity<BannerKotlinActivity>(
                    "url" to fragment.listRight[position].imageurl,
                    "action" to fragment.listRight[position].briefly,
                    "name" to fragment.listRight[position].name
                )
            }
        }
        anyLayer.onShowListener(object : Layer.OnShowListener {
            override fun onShowing(layer: Layer) {
            }

            override fun onShown(layer: Layer) {
                // The icon is marked selected only once the popup is fully shown. It is cleared
                // again in onDismissed below.
                fragment.requireView().findViewById<ImageView>(R.id.ivFilter1).isSelected = true
            }
        })

        anyLayer.onDismissListener(object : Layer.OnDismissListener {
            override fun onDismissing(layer: Layer) {
            }

            override fun onDismissed(layer: Layer) {
                fragment.requireView().findViewById<ImageView>(R.id.ivFilter1).isSelected = false
            }
        })
        // The layer is returned without being shown, so the caller decides when to show it.
        return anyLayer
    }
}
