/*
 * Optional callbacks for a StoreResult list and for the base library's FilterData; implementers
 * override only what they need.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.data.filter.FilterData
import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.StoreResult

interface SellerSelectView : BaseView {
    fun onSellerResult(result: List<StoreResult>) {}
    fun onFilterResult(result: FilterData) {}
}
