/*
 * Declares Retrofit request methods for committing, paying for, listing and inspecting orders, and
 * for appointments, rota doctors, refunds and evaluations. Two request styles sit side by side:
 * the "Home/..." paths post a token as an explicit form field, while the other paths take no token
 * among their parameters. Typed payloads come wrapped in BaseResp and the rest return BaseData.
 * Each method that sends @Field values is marked @FormUrlEncoded, which Retrofit requires for form
 * fields.
 */
package com.fendavex.yabai.data.api

import com.prinoza.baselibrary.data.protocol.BaseResp
import com.prinoza.baselibrary.rx.BaseData
import com.fendavex.yabai.data.entity.AppointmentBean
import com.fendavex.yabai.data.entity.DoctorInfo
import com.fendavex.yabai.data.entity.OrderDetail
import com.fendavex.yabai.data.entity.OrderGoodItem
import com.fendavex.yabai.data.entity.OrderRefundDetail
import com.fendavex.yabai.data.entity.ChargeOffOrderDetail
import com.fendavex.yabai.data.entity.PreOrderCoupons
import com.fendavex.yabai.data.entity.ResultListData
import com.fendavex.yabai.data.entity.WxPayConfig

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface OrderApi {

    /**
     * Posts the token and suid as explicit fields, unlike balancePay below, which sends only the
     * order id and password.
     */
    @FormUrlEncoded
    @POST("Home/Order/shopPay")
    fun balancePayByJf(@Field("token") token: String, @Field("order_id") order_id: String, @Field("post_pay_password") pay_password: String, @Field("type") type: String, @Field("suid") suid: Int): Observable<BaseData>

    /**
     * Returns the Alipay payload as a String inside BaseResp, while getWxPayConfig returns a
     * structured WxPayConfig; both send only order_id.
     */
    @FormUrlEncoded
    @POST("pay/alipay")
    fun getAliPayConfig(@Field("order_id") order_id: String): Observable<BaseResp<String>>

    @FormUrlEncoded
    @POST("pay/wechat")
    fun getWxPayConfig(@Field("order_id") order_id: String): Observable<BaseResp<WxPayConfig>>

    /**
     * Sends one caller-built string as the data field; orderCommit also sends a field named data.
     */
    @FormUrlEncoded
    @POST("coupons/offer")
    fun getCouponsOffer(@Field("data") data: String): Observable<BaseResp<PreOrderCoupons>>

    /**
     * Wire names differ from parameter names: orderType goes out as "type", type as "is_cart" and
     * contact as "mobile". A null address_id, day, shift or contact is dropped from the form body,
     * while coupon_ids, coins and share_user_id are always sent.
     */
    @FormUrlEncoded
    @POST("orders")
    fun orderCommit(@Field("type") orderType: Int, @Field("address_id") address_id: String?, @Field("is_cart") type: Int, @Field("data") data: String, @Field("coupon_ids") coupon_ids: String, @Field("coins") coins: Int, @Field("day") day: String?, @Field("shift") shift: String?, @Field("mobile") contact: String?, @Field("share_user_id") share_user_id: Int): Observable<BaseResp<List<OrderDetail>>>

    @FormUrlEncoded
    @POST("pay/money")
    fun balancePay(@Field("order_id") order_id: String, @Field("pay_password") post_pay_password: String): Observable<BaseData>

    /**
     * checkOrder and deleteOrder both send order_goods_id with the token, but name their third
     * field differently: "type" here and "order_type" in deleteOrder.
     */
    @FormUrlEncoded
    @POST("Home/UserCenter/checkOrder")
    fun checkOrder(@Field("token") token: String, @Field("order_goods_id") gid: String, @Field("type") type: String): Observable<BaseData>

    @FormUrlEncoded
    @POST("Home/UserCenter/deleteOrder")
    fun deleteOrder(@Field("token") token: String, @Field("order_goods_id") gid: String, @Field("order_type") type: String): Observable<BaseData>

    @FormUrlEncoded
    @POST("Home/UserCenter/checkCensus")
    fun chargeOffCheck(@Field("token") token: String, @Field("gs_id") gs_id: String, @Field("user_id") user_id: String): Observable<BaseData>


    /**
     * Shares the "orders" path with getOrders and differs only in sending no state parameter.
     */
    @GET("orders")
    fun getAllOrders(@Query("page") page: Int, @Query("page_size") pageSize: Int): Observable<BaseResp<ResultListData<OrderDetail>>>

    /**
     * state is a non-null Int, so every call carries a state value; getAllOrders is the variant
     * that leaves it out.
     */
    @GET("orders")
    fun getOrders(@Query("state") state: Int, @Query("page") page: Int, @Query("page_size") pageSize: Int): Observable<BaseResp<ResultListData<OrderDetail>>>

    /**
     * 确定收货
     */
    @PUT("orders/{order_id}")
    fun confirmReceived(@Path("order_id") orderId: String, @Query("state") state: String): Observable<BaseData>

    /**
     * The placeholder is named order_goods_id, but the built URL has the form orders/{id}, the
     * same shape confirmReceived fills with an order id.
     */
    @GET("orders/{order_goods_id}")
    fun getOrderDetail(@Path("order_goods_id") goodId: String): Observable<BaseResp<OrderDetail>>

    /**
     * 我的预约订单
     */
    @GET("order-appointment/teeth-cleaning-today")
    fun getTodayOrders(@Query("my") my: String?, @Query("page") page: Int, @Query("page_size") pageSize: Int): Observable<BaseResp<List<AppointmentBean>>>

    /**
     * 预约详细信息
     */
    @GET("order-appointment/{appointmentId}/order")
    fun getAppointmentDetail(@Path("appointmentId") appointmentId: Int): Observable<BaseResp<AppointmentBean>>

    /**
     * 结束预约信息
     */
    @POST("order-appointment/{appointId}/checkout")
    fun checkoutRota(@Path("appointId") appointId: Int): Observable<BaseData>

    /**
     * 获取线下订单信息
     */
    @FormUrlEncoded
    @POST("Home/UserCenter/getOfflineOrderinfo")
    fun getOrderVirtualDetail(@Field("token") token: String, @Field("order_goods_id") order_id: String): Observable<BaseResp<ChargeOffOrderDetail>>

    /**
     * 售后订单的申请
     */
    @FormUrlEncoded
    @POST("refunds")
    fun refundOrder(@Field("order_id") orderId: String, @Field("reason") reason: String, @Field("desc") desc: String, @Field("images") images: String?, @Field("secrets") secret: String?): Observable<BaseData>

    /**
     * 查询可选分诊医生
     */
    @GET("rota-doctors")
    fun getRotaDoctors(@Query("seller_id") seller_id: Int, @Query("day") day: String, @Query("shift") shift: Int): Observable<BaseResp<List<DoctorInfo>>>

    /**
     * 选择分诊医生
     */
    @PUT("order-appointment/{appointId}/choose-doctor")
    fun chooseRotaDoctors(@Path("appointId") appointmentId: Int, @Query("doctor_id") doctorId: Int): Observable<BaseData>

    /**
     * 售后订单的获取
     */
    @GET("orders/refund")
    fun getRefundOrderList(@Query("page") page: Int, @Query("page_size") pageSize: Int): Observable<BaseResp<List<OrderRefundDetail>>>

    /**
     * 获取可评价订单
     */
    @GET("order-items")
    fun getToEvaluateGoods(@Query("page") page: Int, @Query("page_size") pageSize: Int, @Query("is_evaluated") is_evaluated: Int): Observable<BaseResp<List<OrderGoodItem>>>

    /**
     * 评价订单
     */
    @FormUrlEncoded
    @POST("evaluations")
    fun evaluateOrder(@Field("order_item_id") order_item_id: Int, @Field("goods_id") goods_id: Int, @Field("content") content: String, @Field("rank") rank: Int, @Field("images") images: String?, @Field("is_anonym") is_anonym: Int): Observable<BaseData>
}
