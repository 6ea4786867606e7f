/*
 * Sends order requests for an IndexSellerView through an injected OrderServiceImpl: today's
 * orders, the doctors for a seller, day and shift, and a chosen doctor for an appointment. Each
 * method returns early when checkNetWork() fails and subscribes through excute bound to
 * lifecycleProvider. It then forwards the reply to the view after calling super.onNext.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.AppointmentBean
import com.fendavex.yabai.data.entity.DoctorInfo
import com.fendavex.yabai.presenter.view.IndexSellerView
import com.fendavex.yabai.service.impl.OrderServiceImpl

import javax.inject.Inject

class IndexSellerFragmentPresenter @Inject constructor() : BasePresenter<IndexSellerView>() {

    /**
     * Must be injected before any method runs; as a lateinit field it throws if read earlier.
     */
    @Inject
    lateinit var orderServiceImpl: OrderServiceImpl

    /**
     * 我的订单
     */
    fun getTodayOrders(my: String?, page: Int) {
        if (!checkNetWork()) return
        // Unlike the other two methods, this one shows no loading indicator; my and page are
        // passed through unchanged.
        orderServiceImpl.getTodayOrders(my, page)
                .excute(object : BaseSubscriber<List<AppointmentBean>>(mView) {
                    override fun onNext(t: List<AppointmentBean>) {
                        super.onNext(t)
                        mView.onDataResult(t)
                    }
                }, lifecycleProvider)
    }

    /**
     * 获取换药医生信息
     */
    fun getRotaDoctors(sellerId: Int, day: String, shift: Int) {
        if (!checkNetWork()) return
        mView.showLoading()
        orderServiceImpl.getRotaDoctors(sellerId, day, shift)
                .excute(object : BaseSubscriber<List<DoctorInfo>>(mView) {
                    override fun onNext(t: List<DoctorInfo>) {
                        super.onNext(t)
                        mView.onDoctorResult(t)
                    }
                }, lifecycleProvider)
    }

    /**
     * 选择换药医生
     */
    fun chooseRotaDoctors(appointId: Int, doctor_id: Int) {
        if (!checkNetWork()) return
        mView.showLoading()
        // The full BaseData reply goes to the view, which reads the outcome itself.
        orderServiceImpl.chooseRotaDoctors(appointId, doctor_id)
                .excute(object : BaseSubscriber<BaseData>(mView) {
                    override fun onNext(t: BaseData) {
                        super.onNext(t)
                        mView.onChooseDoctorResult(t)
                    }
                }, lifecycleProvider)
    }
}
