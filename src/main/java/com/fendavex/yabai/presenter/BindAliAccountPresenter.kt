/*
 * Sends truename and idcard to the user service's bindAliAccount and tells the view when the reply
 * arrives.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.presenter.view.BindAliAccountView
import com.fendavex.yabai.service.impl.UserServiceImpl

import javax.inject.Inject

class BindAliAccountPresenter @Inject constructor() : BasePresenter<BindAliAccountView>() {
    @Inject
    lateinit var userServiceImpl: UserServiceImpl

    fun bindAliAccount(truename: String, idcard: String) {
        // No network means an early return, before any loading state is shown.
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        userServiceImpl.bindAliAccount(truename, idcard).excute(object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)
                // onCommitResult takes no arguments, so nothing from the reply, including its msg,
                // reaches the view from here.
                mView.onCommitResult()
            }
        }, lifecycleProvider)
    }
}
