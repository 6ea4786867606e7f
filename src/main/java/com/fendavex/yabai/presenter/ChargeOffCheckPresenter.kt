/*
 * Loads a general check record by gs_id and charges it off for a user_id, for ChargeOffCheckView.
 * The detail request goes through userServiceImpl. The charge-off skips the service layer, calls
 * orderServiceImpl.repository directly and applies convertT itself to get a BaseData.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.convertT
import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.GeneralCheck
import com.fendavex.yabai.presenter.view.ChargeOffCheckView
import com.fendavex.yabai.service.impl.OrderServiceImpl
import com.fendavex.yabai.service.impl.UserServiceImpl
import javax.inject.Inject

class ChargeOffCheckPresenter @Inject constructor() : BasePresenter<ChargeOffCheckView>() {
    @Inject
    lateinit var orderServiceImpl: OrderServiceImpl
    @Inject
    lateinit var userServiceImpl: UserServiceImpl

    fun getGeneralCheckDetail(token: String, gs_id: String) {
        if (!checkNetWork()) return
        mView.showLoading()
        userServiceImpl.getGeneralCheckDetail(token, gs_id).excute(object : BaseSubscriber<GeneralCheck>(mView) {
            override fun onNext(t: GeneralCheck) {
                super.onNext(t)
                mView.onDetailResult(t)
            }
        },lifecycleProvider)
    }

    fun chargeOffCheck(token: String, gs_id: String, user_id: String) {
        if (!checkNetWork()) return
        mView.showLoading()
        // Only t.msg reaches the view, so the server's message text is all the screen gets back
        // from a charge-off.
        orderServiceImpl.repository.chargeOffCheck(token, gs_id, user_id).convertT().excute(object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)
                mView.onChargeResult(t.msg)
            }
        }, lifecycleProvider)
    }

}
