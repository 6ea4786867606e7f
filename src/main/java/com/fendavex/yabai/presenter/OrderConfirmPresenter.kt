/*
 * Drives order confirmation through OrderServiceImpl and UserServiceImpl: it fetches coupon offers
 * and addresses, creates orders, and gets balance, WeChat or Alipay payment results. Each method
 * checks the network first and reports success to one OrderConfirmView callback. No method here
 * enforces an order of calls, and the order IDs passed to the payment methods come from the
 * caller.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.Address
import com.fendavex.yabai.data.entity.OrderDetail
import com.fendavex.yabai.data.entity.PreOrderCoupons
import com.fendavex.yabai.data.entity.WxPayConfig
import com.fendavex.yabai.presenter.view.OrderConfirmView
import com.fendavex.yabai.service.impl.OrderServiceImpl
import com.fendavex.yabai.service.impl.UserServiceImpl
import javax.inject.Inject

class OrderConfirmPresenter @Inject constructor() : BasePresenter<OrderConfirmView>() {
    @Inject
    lateinit var orderServiceImpl: OrderServiceImpl

    @Inject
    lateinit var userServiceImpl: UserServiceImpl

    /**
     * Unlike the other methods, this one never calls showLoading, so the coupon lookup runs
     * without a loading indicator.
     */
    fun getCouponsOffer(data: String) {
        if (!checkNetWork()) return
        orderServiceImpl.getCouponsOffer(data).excute(object : BaseSubscriber<PreOrderCoupons>(mView) {
            override fun onNext(t: PreOrderCoupons) {
                super.onNext(t)
                mView.onPreOrderCoupon(t)
            }

        }, lifecycleProvider)
    }

    /**
     * All arguments, including the nullable address_id, date, shift and contact, go to orderCommit
     * in the same order without checks, so null values reach the service unchanged.
     */
    fun orderCommit(
        orderType: Int,
        address_id: String?,
        is_cart: Int,
        data: String,
        coupon_ids: String,
        coins: Int,
        date: String?,
        shift: String?,
        contact: String?,
        share_user_id: Int
    ) {
        if (!checkNetWork()) return
        mView.showLoading()
        orderServiceImpl.orderCommit(orderType, address_id, is_cart, data, coupon_ids, coins, date, shift, contact, share_user_id)
            .excute(object : BaseSubscriber<List<OrderDetail>>(mView) {
                override fun onNext(t: List<OrderDetail>) {
                    super.onNext(t)
                    mView.onOrderCreate(t)
                }
            }, lifecycleProvider)
    }

    fun balancePay(order_id: String, post_pay_password: String) {
        if (!checkNetWork()) return
        mView.showLoading()
        orderServiceImpl.balancePay(order_id, post_pay_password).excute(object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)
                // The BaseData body is ignored here, and the view only learns that the balance
                // payment succeeded.
                mView.onBalanceResult()
            }
        }, lifecycleProvider)
    }

    fun getAddress() {
        if (!checkNetWork()) return
        mView.showLoading()
        userServiceImpl.getAddress().excute(object : BaseSubscriber<List<Address>>(mView) {
            override fun onNext(t: List<Address>) {
                super.onNext(t)
                mView.onResult(t)
            }
        }, lifecycleProvider)
    }

    fun getWxPayConfig(order_id: String) {
        if (!checkNetWork()) return
        mView.showLoading()
        orderServiceImpl.getWxPayConfig(order_id).excute(object : BaseSubscriber<WxPayConfig>(mView) {
            override fun onNext(t: WxPayConfig) {
                super.onNext(t)
                mView.onWxResult(t)
            }
        }, lifecycleProvider)
    }

    fun getAliPayConfig(order_id: String) {
        if (!checkNetWork()) return
        mView.showLoading()
        orderServiceImpl.getAliPayConfig(order_id).excute(object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String) {
                super.onNext(t)
                // The Alipay config arrives as a plain String and is passed to the view as is,
                // while the WeChat config above arrives as a WxPayConfig object.
                mView.onAliResult(t)
            }
        }, lifecycleProvider)
    }
}
