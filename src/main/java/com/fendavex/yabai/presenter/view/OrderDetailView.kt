/*
 * Callbacks for order confirmation, the three payment outcomes, refund, doctor listing and
 * selection, appointment data and checkout. Every member has an empty default body, so an
 * implementer overrides only the callbacks its presenter actually calls.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.prinoza.baselibrary.rx.BaseData
import com.fendavex.yabai.data.entity.AppointmentBean
import com.fendavex.yabai.data.entity.DoctorInfo
import com.fendavex.yabai.data.entity.OrderDetail
import com.fendavex.yabai.data.entity.WxPayConfig

interface OrderDetailView : BaseView {

    fun onDataResult(result: OrderDetail) {}

    /**
     * Passes order_goods_id back with the response, so the implementer can tell which order item
     * the result concerns.
     */
    fun onConfirmResult(result: BaseData, order_goods_id: String) {}
    //余额下单
    fun onBalanceResult() {}
    //wx下单
    fun onWxResult(result: WxPayConfig) {}
    //ali下单
    fun onAliResult(result: String) {}

    fun onRefundResult(result: String) {}

    fun onDoctorResult(result: List<DoctorInfo>) {}

    fun onChooseDoctorResult(result: BaseData) {}

    fun onAppintDataResult(result: AppointmentBean) {}

    fun onCheckoutResult(result: BaseData) {}


}
