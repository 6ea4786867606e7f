/*
 * Presenter for the refund screen. It loads refund records page by page, submits a refund request
 * for one order item, and fetches an upload token. Each method returns silently when checkNetWork
 * fails. Otherwise it runs the service call through excute, bound to lifecycleProvider, and in
 * onNext calls the view after the base subscriber's own handling. None of these methods calls
 * showLoading.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.OrderRefundDetail
import com.fendavex.yabai.data.entity.QiNiuToken
import com.fendavex.yabai.presenter.view.OrderProductRefundView
import com.fendavex.yabai.service.impl.OrderServiceImpl
import com.fendavex.yabai.service.impl.UserServiceImpl
import javax.inject.Inject

class OrderProductRefundPresenter @Inject constructor() : BasePresenter<OrderProductRefundView>() {

    @Inject lateinit var orderServiceImpl: OrderServiceImpl
    @Inject lateinit var userServiceImpl: UserServiceImpl

    fun getRefundOrderList(page: Int){
        if (!checkNetWork())return
        excute(orderServiceImpl.getRefundOrderList(page), object : BaseSubscriber<List<OrderRefundDetail>>(mView) {
            override fun onNext(t: List<OrderRefundDetail>) {
                super.onNext(t)
                mView.onDataResult(t)
            }
        }, lifecycleProvider)
    }

    /**
     * images and secrets may be null and are passed to the service unchanged. The view gets only
     * the response message, not the whole BaseData.
     */
    fun refundOrder(order_goods_id: String, reason: String, content: String, images: String?, secrets: String?){
        if (!checkNetWork())return
        excute(orderServiceImpl.refundOrder(order_goods_id, reason, content, images, secrets), object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)
                mView.onRefundResult(t.msg)
            }
        }, lifecycleProvider)
    }

    fun getQiNiuToken(){
        if (!checkNetWork())return
        // Unlike the other two calls, this subscriber is built with false as its second argument.
        excute(userServiceImpl.getQiNiuToken(), object : BaseSubscriber<QiNiuToken>(mView, false) {
            override fun onNext(t: QiNiuToken) {
                super.onNext(t)
                mView.onTokenResult(t)
            }
        }, lifecycleProvider)
    }
}
