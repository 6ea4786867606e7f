/*
 * Declares the order operations as RxJava Observables, covering payment setup, doctor scheduling
 * for appointments, order creation and listing, refunds, receipt and reviews. Calls that submit or
 * change data emit BaseData, lookups emit typed entities or lists, and getAliPayConfig is the only
 * one that emits a raw String. Orders are addressed by String ids (order_id, order_goods_id),
 * while appointments, items and goods use Int ids, so callers have to keep both forms. orderCommit
 * emits a List of OrderDetail rather than a single one, so one commit can yield several orders to
 * act on.
 */
package com.fendavex.yabai.service

import com.prinoza.baselibrary.rx.BaseData
import com.fendavex.yabai.data.entity.AppointmentBean
import com.fendavex.yabai.data.entity.DoctorInfo
import com.fendavex.yabai.data.entity.OrderDetail
import com.fendavex.yabai.data.entity.OrderGoodItem
import com.fendavex.yabai.data.entity.OrderRefundDetail
import com.fendavex.yabai.data.entity.PreOrderCoupons
import com.fendavex.yabai.data.entity.ResultListData
import com.fendavex.yabai.data.entity.WxPayConfig

import io.reactivex.Observable


/**
 * Nullable parameters mark the optional inputs: orderCommit's address_id, date, shift and contact,
 * refundOrder's images and secrets, evaluateOrder's images and getTodayOrders's my. Every other
 * parameter is non-null. shift is a String? in orderCommit but an Int in getRotaDoctors, so a
 * value taken from one call has to be converted before it is passed to the other. getOrders,
 * getToEvaluateGoods, getRefundOrderList and getTodayOrders all take a page argument. Only
 * getOrders wraps its results in ResultListData; the others emit a bare List.
 */
interface OrderService {

    /**
     * 获取支付宝支付订单信息
     */
    fun getAliPayConfig(order_id: String): Observable<String>


    /**
     * 获取微信支付订单信息
     */
    fun getWxPayConfig(order_id: String): Observable<WxPayConfig>

    /**
     * 获取医生预约日历
     */
    fun getRotaDoctors(
        sellerId: Int,
        day: String,
        shift: Int
    ): Observable<List<DoctorInfo>>

    /**
     * 选择排班医生
     */
    fun chooseRotaDoctors(appointId: Int, doctor_id: Int): Observable<BaseData>

    /**
     * 确认排班
     */
    fun checkoutRota(appointId: Int): Observable<BaseData>
    /**
     * 余额支付
     */

    fun balancePay(order_id: String, post_pay_password: String): Observable<BaseData>

    /**
     * 退款
     */
    fun refundOrder(
        order_goods_id: String,
        reason: String,
        content: String,
        images: String?,
        secrets: String?
    ): Observable<BaseData>

    /**
     * 确认收货
     */
    fun confirmReceived(order_goods_id: String): Observable<BaseData>

    /**
     * 预约详情
     */
    fun getAppointmentDetail(appointmentId: Int): Observable<AppointmentBean>

    /**
     *商品评价
     */
    fun evaluateOrder(
        item_id: Int,
        goods_id: Int,
        content: String,
        rank: Int,
        images: String?,
        is_anonym: Int
    ): Observable<BaseData>

    /**
     * 订单详情
     */
    fun getOrderDetail(order_goods_id: String): Observable<OrderDetail>

    /**
     * 使用优惠券优惠金额
     */
    fun getCouponsOffer(data: String): Observable<PreOrderCoupons>


    /**
     * 订单列表
     */
    fun getOrders(
        page: Int, order_status: Int
    ): Observable<ResultListData<OrderDetail>>


    /**
     * 获取可以去评论的订单
     */

    fun getToEvaluateGoods(
        page: Int
    ): Observable<List<OrderGoodItem>>

    /**
     * 获取退款订单
     */
    fun getRefundOrderList(
        page: Int
    ): Observable<List<OrderRefundDetail>>

    /**
     * 生成订单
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
    ): Observable<List<OrderDetail>>


    /**
     * 得到当前的订单
     */
    fun getTodayOrders(
        my: String?,
        page: Int
    ): Observable<List<AppointmentBean>>
}
