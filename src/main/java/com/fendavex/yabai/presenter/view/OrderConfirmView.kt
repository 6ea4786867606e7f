/*
 * Callbacks that deliver the address list, created orders, the three payment outcomes and
 * pre-order coupon data; onResult and the payment callbacks are abstract.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.Address
import com.fendavex.yabai.data.entity.OrderDetail
import com.fendavex.yabai.data.entity.PreOrderCoupons
import com.fendavex.yabai.data.entity.WxPayConfig

interface OrderConfirmView : BaseView {

    fun onResult(result: List<Address>)
    /**
     * This one has an empty default, as does onPreOrderCoupon, so implementers may leave both out.
     */
    fun onOrderCreate(result: List<OrderDetail>) {}
    //余额下单
    fun onBalanceResult()
    //wx下单
    fun onWxResult(result: WxPayConfig)
    //ali下单
    fun onAliResult(result: String)

    fun onPreOrderCoupon(result: PreOrderCoupons) {}

}
