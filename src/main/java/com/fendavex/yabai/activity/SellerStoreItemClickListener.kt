package com.fendavex.yabai.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fendavex.yabai.data.entity.SellerInfo
import com.fendavex.yabai.data.entity.StoreResult
import org.jetbrains.anko.startActivity

internal class SellerStoreItemClickListener(
    private val storeAdapter: SellerStoreAdapter,
    private val item: StoreResult
) : BaseQuickAdapter.OnItemClickListener {

    /**
     * position indexes item.goods, whose first two goods the inner adapter shows. The date and
     * time fields are read when the item is clicked, not when it is bound.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val seller = SellerInfo(item.id, item.name, item.logo, item.type, item.province, item.city, item.district,
            item.address, item.x, item.y)
        storeAdapter.activity.startActivity<JieyaSelectActivity>(
            "seller" to seller, "good" to item.goods[position],
            "year" to storeAdapter.activity.yearSel, "month" to storeAdapter.activity.monthSel,
            "day" to storeAdapter.activity.daySel, "hour" to storeAdapter.activity.hourSel,
            "min" to storeAdapter.activity.minSel
        )
    }
}
