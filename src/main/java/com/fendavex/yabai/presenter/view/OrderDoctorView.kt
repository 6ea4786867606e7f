/*
 * Callbacks for a DoctorOrderConfirm result, the three payment outcomes and a submit result
 * carried as a String; none has a default body, so all must be implemented.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.DoctorOrderConfirm
import com.fendavex.yabai.data.entity.WxPayConfig

interface OrderDoctorView : BaseView {

    fun onResult(result: DoctorOrderConfirm)
    //余额下单
    fun onBalanceResult()
    //wx下单
    fun onWxResult(result: WxPayConfig)
    //ali下单
    fun onAliResult(result: String)

    fun onSubmitResult(result: String)
}
