/*
 * Builds the category popup by inflating its list layout and creating the category adapter over
 * the activity's shared listFilterCategory. It wraps the content in an AnyLayer popup anchored to
 * lytFilter1, which closes on an outside touch or the back key. The click and show listeners are
 * attached last because the click listener needs the finished layer to dismiss it.
 */
package com.fendavex.yabai.activity

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.fendavex.yabai.R
import com.fendavex.yabai.itemDiv.DividerItemLineMatch
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.DialogLayer

//筛选菜单 适配器实例
class FilterCategoryDialogProvider(private val activity: SellerSelectActivity) : ()->DialogLayer{
    override fun invoke(): DialogLayer {
        val contentView: View = activity.layoutInflater.inflate(R.layout.layout_filter_category_list, null)
        // The adapter is stored on the activity because FilterCategoryItemClickListener refreshes
        // the list through activity.adapterFilterCategory, not through its own adapter argument.
        activity.adapterFilterCategory =
            FilterCategoryAdapter(
                R.layout.item_filter_category,
                activity.listFilterCategory
            )
        contentView.findViewById<RecyclerView>(R.id.mRecyclerView).run {
            addItemDecoration(DividerItemLineMatch(activity))
            adapter = activity.adapterFilterCategory
        }

        val layer: DialogLayer = AnyLayer.popup(activity.findViewById<LinearLayout>(R.id.lytFilter1))
            .contentView(contentView)
            .backgroundColorRes(R.color.clarity_40)
            .gravity(Gravity.BOTTOM)
            .cancelableOnTouchOutside(true)
            .cancelableOnClickKeyBack(true)

        activity.adapterFilterCategory.onItemClickListener =
            FilterCategoryItemClickListener(activity, layer)
        layer.onShowListener(FilterCategoryShowListener(activity))
        return layer
    }
}
