/*
 * Fetches the detail of one virtual order by order_goods_id for ChargeOffMallView. It calls
 * orderServiceImpl.repository directly and applies convert to turn the response into a
 * ChargeOffOrderDetail.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.convert
import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.ChargeOffOrderDetail
import com.fendavex.yabai.presenter.view.ChargeOffMallView
import com.fendavex.yabai.service.impl.OrderServiceImpl
import javax.inject.Inject

class ChargeOffMallPresenter @Inject constructor() : BasePresenter<ChargeOffMallView>() {

    @Inject
    lateinit var orderServiceImpl: OrderServiceImpl

    fun getOrderVirtualDetail(token: String, order_goods_id: String) {
        // When the network check fails, the method returns before showLoading, so the view is left
        // unchanged.
        if (!checkNetWork()) return

        mView.showLoading()
        orderServiceImpl.repository.getOrderVirtualDetail(token, order_goods_id).convert().excute(object : BaseSubscriber<ChargeOffOrderDetail>(mView) {
            override fun onNext(t: ChargeOffOrderDetail) {
                super.onNext(t)
                mView.onVirtualResult(t)
            }
        }, lifecycleProvider)
    }
}
