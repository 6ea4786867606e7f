/*
 * Checks an order item by token, order_goods_id and type through orderServiceImpl.repository. The
 * response is converted with convertT to a BaseData, and only its msg is passed to ChargeOffView.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.convertT
import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.presenter.view.ChargeOffView
import com.fendavex.yabai.service.impl.OrderServiceImpl
import javax.inject.Inject

class ChargeOffPresenter @Inject constructor() : BasePresenter<ChargeOffView>() {
    @Inject
    lateinit var orderServiceImpl: OrderServiceImpl

    fun checkOrder(token: String, order_goods_id: String, type: String) {
        if (!checkNetWork()) return

        mView.showLoading()
        // type is forwarded unchanged. This presenter does not validate it, so any string the
        // caller gives reaches the repository.
        orderServiceImpl.repository.checkOrder(token, order_goods_id, type).convertT().excute(object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)
                mView.onCheckResult(t.msg)
            }
        }, lifecycleProvider)
    }

}
