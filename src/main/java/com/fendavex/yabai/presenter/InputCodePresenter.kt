/*
 * Handles two mobile-number steps for an InputCodeView through UserServiceImpl. It requests a code
 * for a number and type, then binds that number with a code. Both methods show loading after the
 * network check and report back through the view from onNext.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.presenter.view.InputCodeView
import com.fendavex.yabai.service.impl.UserServiceImpl

import javax.inject.Inject

class InputCodePresenter @Inject constructor() : BasePresenter<InputCodeView>() {

    @Inject
    lateinit var userServiceImpl: UserServiceImpl

    /**
     * 获取验证码
     */
    fun sendCode(mobile: String, type: Int) {
        if (!checkNetWork()) return
        mView.showLoading()
        userServiceImpl.sendCode(mobile, type)
                .excute(object : BaseSubscriber<BaseData>(mView) {
                    override fun onNext(t: BaseData) {
                        super.onNext(t)
                        // Only the message text reaches the view, not the whole BaseData.
                        mView.onSendResult(t.msg)
                    }
                }, lifecycleProvider)
    }

    /**
     * 二次验证手机
     */
    fun bindMobile(mobile: String, code: String) {
        if (!checkNetWork()) return
        mView.showLoading()
        userServiceImpl.bindMobile(mobile, code)
                .excute(object : BaseSubscriber<BaseData>(mView) {
                    override fun onNext(t: BaseData) {
                        super.onNext(t)
                        // Here the whole reply is passed on, so the view can inspect more than the
                        // message.
                        mView.onBindMobile(t)
                    }
                }, lifecycleProvider)
    }
}
