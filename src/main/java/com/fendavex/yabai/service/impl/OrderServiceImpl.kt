/*
 * Handles order work: order and appointment lists, rota doctors, refunds, evaluations, order
 * commits and payment configurations. Every method hands its arguments to an injected
 * OrderRepository. Queries that return a payload run through convert() to reach the declared
 * entity type. Actions such as paying, refunding, evaluating or confirming receipt run through
 * convertT() and return BaseData. The class keeps no state beyond the repository, so once
 * injection has completed the calls can come in any order.
 */
package com.fendavex.yabai.service.impl

import com.prinoza.baselibrary.ext.convert
import com.prinoza.baselibrary.ext.convertT
import com.prinoza.baselibrary.rx.BaseData
import com.fendavex.yabai.data.entity.AppointmentBean
import com.fendavex.yabai.data.entity.DoctorInfo
import com.fendavex.yabai.data.entity.OrderDetail
import com.fendavex.yabai.data.entity.OrderGoodItem
import com.fendavex.yabai.data.entity.OrderRefundDetail
import com.fendavex.yabai.data.entity.PreOrderCoupons
import com.fendavex.yabai.data.entity.ResultListData
import com.fendavex.yabai.data.entity.WxPayConfig
import com.fendavex.yabai.data.repository.OrderRepository
import com.fendavex.yabai.service.OrderService
import io.reactivex.Observable
import javax.inject.Inject

class OrderServiceImpl @Inject constructor() : OrderService {

    /**
     * Set by member injection, not through the constructor; each method reads it, so calling any
     * of them before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: OrderRepository

    override fun getOrders(page: Int, order_status: Int): Observable<ResultListData<OrderDetail>> {
        return repository.getOrders(page, order_status).convert()
    }

    override fun getTodayOrders(my: String?, page: Int): Observable<List<AppointmentBean>> {
        return repository.getTodayOrders(my, page).convert()
    }

    override fun getRotaDoctors(sellerId: Int, day: String, shift: Int): Observable<List<DoctorInfo>> {
        return repository.getRotaDoctors(sellerId, day, shift).convert()
    }

    /**
     * Returns BaseData through convertT() rather than a payload, as checkoutRota below does;
     * appointId and doctor_id are passed straight through.
     */
    override fun chooseRotaDoctors(appointId: Int, doctor_id: Int): Observable<BaseData> {
        return repository.chooseRotaDoctors(appointId, doctor_id).convertT()
    }

    override fun checkoutRota(appointId: Int): Observable<BaseData> {
        return repository.checkoutRota(appointId).convertT()
    }

    override fun getRefundOrderList(page: Int): Observable<List<OrderRefundDetail>> {
        return repository.getRefundOrderList(page).convert()
    }

    override fun getToEvaluateGoods(page: Int): Observable<List<OrderGoodItem>> {
        return repository.getToEvaluateGoods(page).convert()
    }

    /**
     * The pay password is passed on exactly as received; this method does not transform or check
     * it.
     */
    override fun balancePay(order_id: String, post_pay_password: String): Observable<BaseData> {
        return repository.balancePay(order_id, post_pay_password).convertT()
    }

    override fun getCouponsOffer(data: String): Observable<PreOrderCoupons> {
        return repository.getCouponsOffer(data).convert()
    }

    /**
     * The ten arguments reach the repository in the same order. Several share the types String,
     * String? or Int, so a reordering here would still compile but deliver values to the wrong
     * parameters. The result is a list, so one commit can produce more than one OrderDetail.
     */
    override fun orderCommit(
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
    ): Observable<List<OrderDetail>> {
        return repository.orderCommit(
            orderType,
            address_id,
            is_cart,
            data,
            coupon_ids,
            coins,
            date,
            shift,
            contact,
            share_user_id
        ).convert()
    }

    override fun getOrderDetail(order_goods_id: String): Observable<OrderDetail> {
        return repository.getOrderDetail(order_goods_id).convert()
    }

    override fun getAppointmentDetail(appointmentId: Int): Observable<AppointmentBean> {
        return repository.getAppointmentDetail(appointmentId).convert()
    }

    /**
     * images and secrets may be null and are passed on as null; reason and content are required by
     * the signature.
     */
    override fun refundOrder(
        order_goods_id: String,
        reason: String,
        content: String,
        images: String?,
        secrets: String?
    ): Observable<BaseData> {
        return repository.refundOrder(
            order_goods_id,
            reason,
            content,
            images,
            secrets
        ).convertT()
    }

    /**
     * rank and is_anonym are plain Ints that are passed on without any range check at this layer.
     */
    override fun evaluateOrder(
        item_id: Int,
        goods_id: Int,
        content: String,
        rank: Int,
        images: String?,
        is_anonym: Int
    ): Observable<BaseData> {
        return repository.evaluateOrder(
            item_id,
            goods_id,
            content,
            rank,
            images,
            is_anonym
        ).convertT()
    }

    /**
     * Like refundOrder, it is keyed by the String order_goods_id and yields only BaseData.
     */
    override fun confirmReceived(order_goods_id: String): Observable<BaseData> {
        return repository.confirmReceived(order_goods_id).convertT()
    }

    override fun getWxPayConfig(order_id: String): Observable<WxPayConfig> {
        return repository.getWxPayConfig(order_id).convert()
    }

    /**
     * Unlike getWxPayConfig, which yields a structured WxPayConfig, the Alipay configuration comes
     * back as a single String.
     */
    override fun getAliPayConfig(order_id: String): Observable<String> {
        return repository.getAliPayConfig(order_id).convert()
    }

}
