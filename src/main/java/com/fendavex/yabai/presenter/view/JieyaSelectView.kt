/*
 * Optional callbacks deliver StoreResult lists, FilterData, BanciData lists and two BaseData
 * replies to a screen.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.data.filter.FilterData
import com.prinoza.baselibrary.presenter.view.BaseView
import com.prinoza.baselibrary.rx.BaseData
import com.fendavex.yabai.data.entity.BanciData
import com.fendavex.yabai.data.entity.StoreResult

interface JieyaSelectView : BaseView {
    fun onSellerResult(result: List<StoreResult>) {

    }

    fun onFilterResult(result: FilterData) {

    }

    fun onBanciResult(result: List<BanciData>) {

    }

    /**
     * onModifyResult and onCouponResult both take a raw BaseData, so the implementer tells them
     * apart only by which method is called.
     */
    fun onModifyResult(result: BaseData) {

    }

    fun onCouponResult(result: BaseData) {

    }
}
