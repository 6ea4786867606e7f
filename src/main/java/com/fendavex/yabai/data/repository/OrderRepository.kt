/*
 * Forwards order, appointment, refund, evaluation and payment requests to OrderApi, creating the
 * service through RetrofitFactory on each call and returning the resulting Observable for callers
 * to subscribe to. Most methods pass their arguments straight through. Those that add something
 * are getOrders, which chooses between two endpoints by status; the paged lists, which fix the
 * page size at 20; getToEvaluateGoods, which adds a fixed trailing 0; and confirmReceived, which
 * adds a fixed status string. Calls that only report an outcome return BaseData, while calls that
 * carry data wrap it in BaseResp.
 */
package com.fendavex.yabai.data.repository

import com.prinoza.baselibrary.data.net.RetrofitFactory
import com.prinoza.baselibrary.data.protocol.BaseResp
import com.prinoza.baselibrary.rx.BaseData
import com.fendavex.yabai.data.api.OrderApi
import com.fendavex.yabai.data.entity.AppointmentBean
import com.fendavex.yabai.data.entity.DoctorInfo
import com.fendavex.yabai.data.entity.OrderDetail
import com.fendavex.yabai.data.entity.OrderGoodItem
import com.fendavex.yabai.data.entity.OrderRefundDetail
import com.fendavex.yabai.data.entity.ChargeOffOrderDetail
import com.fendavex.yabai.data.entity.PreOrderCoupons
import com.fendavex.yabai.data.entity.ResultListData
import com.fendavex.yabai.data.entity.WxPayConfig
import com.fendavex.yabai.im.model.Constants

import io.reactivex.Observable

import javax.inject.Inject

/**
 * 订单
 */
class OrderRepository @Inject constructor() {

    /**
     * When order_status equals Constants.ORDER_STATUS_ALL, no status is sent and getAllOrders is
     * used instead. For example, page 2 becomes getAllOrders(2, 20). Any other status goes to
     * getOrders(order_status, page, 20).
     */
    fun getOrders(page: Int, order_status: Int): Observable<BaseResp<ResultListData<OrderDetail>>> {
        return if (order_status == Constants.ORDER_STATUS_ALL) {
            RetrofitFactory.getInstance().create(OrderApi::class.java).getAllOrders(page, 20)
        } else {
            RetrofitFactory.getInstance().create(OrderApi::class.java).getOrders(order_status, page, 20)
        }
    }

    /**
     * The nullable my value is forwarded as is, so null reaches OrderApi unchanged. The page size
     * is fixed at 20.
     */
    fun getTodayOrders(my: String?, page: Int): Observable<BaseResp<List<AppointmentBean>>> {
        return RetrofitFactory.getInstance().create(OrderApi::class.java).getTodayOrders(my, page, 20)
    }

    fun getRotaDoctors(sellerId: Int, day: String, shift: Int): Observable<BaseResp<List<DoctorInfo>>> {
        return RetrofitFactory.getInstance().create(OrderApi::class.java).getRotaDoctors(sellerId, day, shift)
    }

    /**
     * Only BaseData comes back, so the caller learns the outcome but receives no updated
     * appointment.
     */
    fun chooseRotaDoctors(appointId: Int, doctor_id: Int): Observable<BaseData> {
        return RetrofitFactory.getInstance().create(OrderApi::class.java).chooseRotaDoctors(appointId, doctor_id)
    }

    fun checkoutRota(appointId: Int): Observable<BaseData> {
        return RetrofitFactory.getInstance().create(OrderApi::class.java).checkoutRota(appointId)
    }

    fun getRefundOrderList(page: Int): Observable<BaseResp<List<OrderRefundDetail>>> {
        return RetrofitFactory.getInstance().create(OrderApi::class.java).getRefundOrderList(page, 20)
    }

    fun getToEvaluateGoods(page: Int): Observable<BaseResp<List<OrderGoodItem>>> {
        // The call sends a page size of 20 and a fixed third argument of 0. Callers cannot change
        // either one.
        return RetrofitFactory.getInstance().create(OrderApi::class.java).getToEvaluateGoods(page, 20, 0)
    }

    fun balancePay(order_id: String, post_pay_password: String): Observable<BaseData> {
        return RetrofitFactory.getInstance().create(OrderApi::class.java).balancePay(order_id, post_pay_password)
    }

    /**
     * Unlike balancePay, this variant also sends an explicit token, a type string and suid. All of
     * them are forwarded unchanged with the order id and password.
     */
    fun balancePayByJf(token: String, order_id: String, post_pay_password: String, type: String, suid: Int): Observable<BaseData> {
        return RetrofitFactory.getInstance().create(OrderApi::class.java).balancePayByJf(token, order_id, post_pay_password, type, suid)
    }

    /**
     * The data string is passed through without parsing, so its content must already be in the
     * form OrderApi expects.
     */
    fun getCouponsOffer(data: String): Observable<BaseResp<PreOrderCoupons>> {
        return RetrofitFactory.getInstance().create(OrderApi::class.java).getCouponsOffer(data)
    }

    /**
     * The nullable address_id, date, shift and contact are forwarded as null when absent. The
     * result is a list of OrderDetail, because one submission can yield several orders.
     */
    fun orderCommit(orderType:Int, address_id: String?, is_cart: Int, data: String, coupon_ids: String, coins: Int, date: String?, shift: String?, contact: String?, share_user_id: Int): Observable<BaseResp<List<OrderDetail>>> {
        return RetrofitFactory.getInstance().create(OrderApi::class.java).orderCommit(orderType,address_id, is_cart, data, coupon_ids, coins, date, shift, contact, share_user_id)
    }

    fun getOrderVirtualDetail(token: String, order_goods_id: String): Observable<BaseResp<ChargeOffOrderDetail>> {
        return RetrofitFactory.getInstance().create(OrderApi::class.java).getOrderVirtualDetail(token, order_goods_id)
    }

    fun checkOrder(token: String, order_goods_id: String, type: String): Observable<BaseData> {
        return RetrofitFactory.getInstance().create(OrderApi::class.java).checkOrder(token, order_goods_id, type)
    }

    fun chargeOffCheck(token: String, gs_id: String, user_id: String): Observable<BaseData> {
        return RetrofitFactory.getInstance().create(OrderApi::class.java).chargeOffCheck(token, gs_id, user_id)
    }

    fun getOrderDetail(order_goods_id: String): Observable<BaseResp<OrderDetail>> {
        return RetrofitFactory.getInstance().create(OrderApi::class.java).getOrderDetail(order_goods_id)
    }

    fun getAppointmentDetail(appointmentId: Int): Observable<BaseResp<AppointmentBean>> {
        return RetrofitFactory.getInstance().create(OrderApi::class.java).getAppointmentDetail(appointmentId)
    }

    /**
     * The images and secrets values are optional and are sent as null when the caller has none.
     */
    fun refundOrder(order_goods_id: String, reason: String, content: String, images: String?, secrets: String?): Observable<BaseData> {
        return RetrofitFactory.getInstance().create(OrderApi::class.java).refundOrder(order_goods_id, reason, content, images, secrets)
    }

    fun deleteOrder(token: String, order_goods_id: String, order_type: String): Observable<BaseData> {
        return RetrofitFactory.getInstance().create(OrderApi::class.java).deleteOrder(token, order_goods_id, order_type)
    }

    fun evaluateOrder(item_id: Int, goods_id: Int, content: String, rank: Int, images: String?, is_anonym: Int): Observable<BaseData> {
        return RetrofitFactory.getInstance().create(OrderApi::class.java).evaluateOrder(item_id, goods_id, content, rank, images, is_anonym)
    }

    /**
     * The status string "received" is always added here, so callers supply only the order goods
     * id.
     */
    fun confirmReceived(order_goods_id: String): Observable<BaseData> {
        return RetrofitFactory.getInstance().create(OrderApi::class.java).confirmReceived(order_goods_id, "received")
    }

    fun getWxPayConfig(order_id: String): Observable<BaseResp<WxPayConfig>> {
        return RetrofitFactory.getInstance().create(OrderApi::class.java).getWxPayConfig(order_id)
    }

    /**
     * Unlike getWxPayConfig, which returns a WxPayConfig object, this returns the Alipay
     * configuration as a plain string inside BaseResp.
     */
    fun getAliPayConfig(order_id: String): Observable<BaseResp<String>> {
        return RetrofitFactory.getInstance().create(OrderApi::class.java).getAliPayConfig(order_id)
    }

}
