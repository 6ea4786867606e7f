package com.fendavex.yabai.fragment

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.fendavex.yabai.R
import com.fendavex.yabai.itemDiv.DividerItemLineMatch
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.DialogLayer

/**
 * Builds the home map's "nearby / subway" filter popup: the tab picks the nearby or subway groups,
 * the left column a group, the right column one of its options. Each call replaces the fragment's
 * adapterLeft and adapterRight; both wrap listLeft and listRight, which the listeners change in
 * place, so those lists must already hold the first tab's data.
 */
class FilterNearDialogProvider(val fragment: IndexFragment) : () -> DialogLayer {

    override fun invoke(): DialogLayer {
        val contentView: View = fragment.layoutInflater.inflate(R.layout.layout_filter_near_list, null)
        contentView.findViewById<TabLayout>(R.id.tabNear).addOnTabSelectedListener(FilterNearTabListener(this))

        fragment.adapterLeft = FilterNearLeftAdapter(this, R.layout.item_filter_near_left, fragment.listLeft)
        contentView.findViewById<RecyclerView>(R.id.mRecyclerLeft).run {
            addItemDecoration(DividerItemLineMatch(fragment.activity))
            adapter = fragment.adapterLeft
        }
        fragment.adapterRight = FilterNearRightAdapter(this, R.layout.item_filter_category, fragment.listRight)
        contentView.findViewById<RecyclerView>(R.id.mRecyclerRight).run {
            addItemDecoration(DividerItemLineMatch(fragment.activity))
            adapter = fragment.adapterRight
        }

        // Anchored under the filter bar, like the other three home filters.
        val layer: DialogLayer = AnyLayer.popup(fragment.requireView().findViewById<LinearLayout>(R.id.lytFilter1))
            .contentView(contentView)
            .backgroundColorRes(R.color.clarity_40)
            .gravity(Gravity.BOTTOM)
            .cancelableOnTouchOutside(true)
            .cancelableOnClickKeyBack(true)
        fragment.adapterLeft.onItemClickListener = FilterNearLeftClickListener(this)
        fragment.adapterRight.onItemClickListener = FilterNearRightClickListener(this, layer)
        layer.onShowListener(FilterNearShowListener(this))
        layer.onDismissListener(FilterNearDismissListener(this))
        return layer
    }
}
