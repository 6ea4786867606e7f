/*
 * Serves a JieyaSelectView with four requests: filter options, a BanciData list for a day and
 * good, a good's coupon, and a change to an appointment's day and shift. Requests go through
 * IndexServiceImpl or ShoppingServiceImpl, and each is guarded by checkNetWork(). Each reply is
 * delivered to a matching view callback from onNext after super.onNext. The methods keep no state
 * between calls, so the caller decides their order.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.data.filter.FilterData
import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.BanciData
import com.fendavex.yabai.presenter.view.JieyaSelectView
import com.fendavex.yabai.service.impl.IndexServiceImpl
import com.fendavex.yabai.service.impl.ShoppingServiceImpl

import javax.inject.Inject

class JieyaSelectPresenter @Inject constructor() : BasePresenter<JieyaSelectView>() {

    @Inject
    lateinit var indexServiceImpl: IndexServiceImpl
    @Inject
    lateinit var shoppingServiceImpl: ShoppingServiceImpl

    fun getFilterData() {
        if (!checkNetWork()) return
        // No loading indicator for this fetch, while the other three methods show one.
        indexServiceImpl.getFilterData()
                .excute(object : BaseSubscriber<FilterData>(mView) {
                    override fun onNext(t: FilterData) {
                        super.onNext(t)
                        mView.onFilterResult(t)
                    }
                }, lifecycleProvider)
    }

    fun getBanciData(day: String, goodId: Int) {
        if (!checkNetWork()) return
        mView.showLoading()
        // day is passed on as a raw string; no format check happens here.
        indexServiceImpl.getBanciData(day, goodId)
                .excute(object : BaseSubscriber<List<BanciData>>(mView) {
                    override fun onNext(t: List<BanciData>) {
                        super.onNext(t)
                        mView.onBanciResult(t)
                    }
                }, lifecycleProvider)
    }

    /**
     * 优惠券
     */
    fun goodCoupon(goodId: Int) {
        if (!checkNetWork()) return
        mView.showLoading()
        shoppingServiceImpl.goodCoupon(goodId)
                .excute(object : BaseSubscriber<BaseData>(mView) {
                    override fun onNext(t: BaseData) {
                        super.onNext(t)
                        mView.onCouponResult(t)
                    }
                }, lifecycleProvider)
    }

    /**
     * 修改手术时间
     */
    fun modifyAppointment(appointId: Int, day: String, shift: Int) {
        if (!checkNetWork()) return
        mView.showLoading()
        // The BaseData reply goes straight to onModifyResult, leaving the view to judge success
        // from it.
        shoppingServiceImpl.modifyAppointment(appointId, day, shift)
                .excute(object : BaseSubscriber<BaseData>(mView) {
                    override fun onNext(t: BaseData) {
                        super.onNext(t)
                        mView.onModifyResult(t)
                    }
                }, lifecycleProvider)
    }
}
