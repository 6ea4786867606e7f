package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.presenter.BasePresenter
import com.fendavex.yabai.presenter.view.ChargeOffMallView
import com.fendavex.yabai.service.impl.OrderServiceImpl
import javax.inject.Inject

class ChargeOffMallPresenter @Inject constructor() : BasePresenter<ChargeOffMallView>() {

    @Inject
    lateinit var orderServiceImpl: OrderServiceImpl

    /**
     * Checks the network before showLoading, so with no connection the view is left untouched.
     */
    fun getOrderVirtualDetail(token: String, order_goods_id: String) {
        if (!checkNetWork()) return

        mView.showLoading()
    }
}
