/*
 * Switches the near filter popup between its tabs. Tab 0 fills the left column from listNear and
 * any other tab from listSubway. The right column takes the options of the first left entry, which
 * is marked selected.
 */
package com.fendavex.yabai.fragment

import com.google.android.material.tabs.TabLayout

class FilterNearTabListener(private val provider: FilterNearDialogProvider) : TabLayout.OnTabSelectedListener {
    val fragment = provider.fragment
    override fun onTabReselected(tab: TabLayout.Tab?) {

        // Reselecting a tab only records its index; the lists are not rebuilt.
        fragment.tabIndex = tab!!.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        fragment.tabIndex = tab!!.position
        // Row 0 is selected in the new list below, and the right column's clicks read this index.
        fragment.listLeftIndex = 0

        if (fragment.tabIndex == 0) {
            fragment.listLeft.clear()
            fragment.listLeft.addAll(fragment.listNear)
            // Indexing [0] requires listNear to be non-empty, or this throws.
            fragment.listLeft[0].selected = true
            fragment.listRight.clear()
            fragment.listRight.addAll(fragment.listNear[0].options)
        } else {
            fragment.listLeft.clear()
            fragment.listLeft.addAll(fragment.listSubway)
            // Indexing [0] requires listSubway to be non-empty, or this throws.
            fragment.listLeft[0].selected = true
            fragment.listRight.clear()
            fragment.listRight.addAll(fragment.listSubway[0].options)
        }
        // Both adapters are notified after both lists change.
        fragment.adapterLeft.notifyDataSetChanged()
        fragment.adapterRight.notifyDataSetChanged()
    }
}
