/*
 * Runs the order detail screen's network requests through OrderServiceImpl, covering order and
 * appointment details, payment settings, receipt confirmation and on-duty doctor choice and
 * sign-in, and sends each result to one OrderDetailView callback. Every method follows the same
 * path: it returns when checkNetWork() fails, may call showLoading, and then passes the service
 * call, a BaseSubscriber bound to mView and lifecycleProvider to excute. Only the injected service
 * is shared, so methods can be called in any order once injection is done.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.AppointmentBean
import com.fendavex.yabai.data.entity.DoctorInfo
import com.fendavex.yabai.data.entity.OrderDetail
import com.fendavex.yabai.data.entity.WxPayConfig
import com.fendavex.yabai.presenter.view.OrderDetailView
import com.fendavex.yabai.service.impl.OrderServiceImpl
import javax.inject.Inject

/**
 * Created by constructor injection, but its service is field-injected, so the injector must fill
 * orderServiceImpl before any method is called.
 */
class OrderDetailPresenter @Inject constructor() : BasePresenter<OrderDetailView>() {


    /**
     * Shared by every request below; as a lateinit property it throws
     * UninitializedPropertyAccessException if a method runs before injection.
     */
    @Inject
    lateinit var orderServiceImpl: OrderServiceImpl


    //获取订单详情
    fun getOrderDetail(order_goods_id: String) {
        // Without a network the method just returns, so no OrderDetailView callback fires for this
        // request.
        if (!checkNetWork()) {
            return
        }
        // The view hears back only through the onNext override of the subscriber passed here,
        // together with lifecycleProvider.
        excute(
            orderServiceImpl.getOrderDetail(order_goods_id),
            object : BaseSubscriber<OrderDetail>(mView) {
                override fun onNext(t: OrderDetail) {
                    super.onNext(t)
                    mView.onDataResult(t)
                }
            },
            lifecycleProvider
        )
    }

    //确认收货
    fun confirmReceived(order_goods_id: String){
        if(!checkNetWork()){
            return
        }
        // Unlike getOrderDetail and getAppointmentDetail, this and the payment, doctor and sign-in
        // requests call showLoading before starting.
        mView.showLoading()
        excute(
            orderServiceImpl.confirmReceived(order_goods_id),
            object:BaseSubscriber<BaseData>(mView){
                override fun onNext(t: BaseData) {
                    super.onNext(t)
                    // order_goods_id is captured by the anonymous subscriber and returned with the
                    // reply, so the view can tell which item was confirmed.
                    mView.onConfirmResult(t, order_goods_id)
                }
            },
            lifecycleProvider
        )
    }


    //========================微信支付===========
    fun getWxPayConfig(order_id: String) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        excute(
            orderServiceImpl.getWxPayConfig(order_id),
            object : BaseSubscriber<WxPayConfig>(mView) {
                override fun onNext(t: WxPayConfig) {
                    super.onNext(t)
                    // The WxPayConfig from the server goes straight to the view; nothing here
                    // starts the payment itself.
                    mView.onWxResult(t)
                }
            },
            lifecycleProvider
        )
    }

    //=============余额支付===========
    fun balancePay(order_id: String, post_pay_password: String) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        excute(
            orderServiceImpl.balancePay(order_id, post_pay_password),
            object : BaseSubscriber<BaseData>(mView) {
                override fun onNext(t: BaseData) {
                    super.onNext(t)
                    // The BaseData reply is not passed on; onBalanceResult only signals that
                    // onNext was reached.
                    mView.onBalanceResult()
                }
            },
            lifecycleProvider
        )
    }

    //=============支付宝支付===========
    fun getAliPayConfig(order_id: String) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        excute(
            orderServiceImpl.getAliPayConfig(order_id),
            object : BaseSubscriber<String>(mView) {
                override fun onNext(t: String) {
                    super.onNext(t)
                    // The Alipay configuration arrives as a plain String and is forwarded
                    // unchanged.
                    mView.onAliResult(t)
                }
            },
            lifecycleProvider
        )
    }


    fun getAppointmentDetail(appointmentId: Int) {
        if (!checkNetWork()) {
            return
        }

        // Takes an Int id, unlike the String order ids above, and shows no loading first.
        excute(
            orderServiceImpl.getAppointmentDetail(appointmentId),
            object : BaseSubscriber<AppointmentBean>(mView) {
                override fun onNext(t: AppointmentBean) {
                    super.onNext(t)
                    mView.onAppintDataResult(t)
                }
            },
            lifecycleProvider
        )

    }


    /**
     * function：根据日期及班次获取值班医生列表
     */
    fun getRotaDoctors(sellerId: Int, day: String, shift: Int) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        excute(
            orderServiceImpl.getRotaDoctors(sellerId, day, shift),
            object : BaseSubscriber<List<DoctorInfo>>(mView) {
                override fun onNext(t: List<DoctorInfo>) {
                    super.onNext(t)
                    // The DoctorInfo list goes whole to onDoctorResult; an empty list is forwarded
                    // like any other.
                    mView.onDoctorResult(t)
                }
            },
            lifecycleProvider
        )
    }

    /**
     * function：选择医生
     */
    fun chooseRotaDoctors(appointId: Int, doctor_id: Int) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        excute(
            orderServiceImpl.chooseRotaDoctors(appointId, doctor_id),
            object : BaseSubscriber<BaseData>(mView) {
                override fun onNext(t: BaseData) {
                    super.onNext(t)
                    // The raw BaseData is forwarded so the view can read the outcome of assigning
                    // doctor_id to appointId.
                    mView.onChooseDoctorResult(t)
                }
            },
            lifecycleProvider
        )
    }

    /**
     * function：签到
     */
    fun checkoutRota(appointId: Int) {
        if (!checkNetWork()) return
        mView.showLoading()
        excute(
            orderServiceImpl.checkoutRota(appointId),
            object : BaseSubscriber<BaseData>(mView) {
                override fun onNext(t: BaseData) {
                    super.onNext(t)
                    mView.onCheckoutResult(t)
                }
            },
            lifecycleProvider
        )
    }


}
