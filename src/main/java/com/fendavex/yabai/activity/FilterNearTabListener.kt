/*
 * Switches the location popup between its nearby and subway data when a tab is chosen. It refills
 * the shared left and right lists and refreshes both adapters, while reselecting a tab only
 * records its position.
 */
package com.fendavex.yabai.activity

import com.google.android.material.tabs.TabLayout

class FilterNearTabListener(private val activity: SellerSelectActivity) : TabLayout.OnTabSelectedListener{
    override fun onTabSelected(tab: TabLayout.Tab?) {
        activity.tabIndex = tab!!.position
        if (activity.tabIndex == 0) {
            activity.listLeft.clear()
            activity.listLeft.addAll(activity.listNear)
            activity.listRight.clear()
            // The right pane starts with the first entry's options, so listNear and listSubway
            // must each hold at least one entry when their tab is chosen.
            activity.listRight.addAll(activity.listNear[0].options)
        } else {
            activity.listLeft.clear()
            activity.listLeft.addAll(activity.listSubway)
            activity.listRight.clear()
            activity.listRight.addAll(activity.listSubway[0].options)
        }
        activity.adapterLeft.notifyDataSetChanged()
        activity.adapterRight.notifyDataSetChanged()
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        activity.tabIndex = tab!!.position
    }

    override fun onTabUnselected(p0: TabLayout.Tab?) {

    }
}
