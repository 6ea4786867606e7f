/*
 * Presenter for setting a payment password. sendCode requests a verification code for a mobile
 * number, and setPayPassword submits that code with the new password. Both skip the request when
 * checkNetWork fails, show loading before calling UserServiceImpl, and report to the view only
 * from onNext.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.presenter.view.PayPasswordView
import com.fendavex.yabai.service.impl.UserServiceImpl
import javax.inject.Inject

class PayPasswordPresenter @Inject constructor() : BasePresenter<PayPasswordView>() {

    @Inject lateinit var userServiceImpl: UserServiceImpl

    fun setPayPassword(ver_code: String, pay_password: String){
        if (!checkNetWork())return
        mView.showLoading()
        excute(userServiceImpl.setPayPassword(ver_code, pay_password), object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)
                // No data reaches the view on success: the BaseData message is dropped here, while
                // sendCode forwards it.
                mView.onCommitResult()
            }

        }, lifecycleProvider)
    }

    fun sendCode(mobile: String, type: Int){
        if (!checkNetWork())return
        mView.showLoading()
        excute(userServiceImpl.sendCode(mobile, type), object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)
                mView.onSendResult(t.msg)
            }
        }, lifecycleProvider)
    }



}
