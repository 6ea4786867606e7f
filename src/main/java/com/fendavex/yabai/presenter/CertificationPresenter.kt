/*
 * Sends a truename and idcard with a token through the user service for the certification screen.
 * Loading is shown first, and the request is skipped entirely when the network check fails.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.presenter.view.CertificationView
import com.fendavex.yabai.service.impl.UserServiceImpl
import javax.inject.Inject

class CertificationPresenter @Inject constructor() : BasePresenter<CertificationView>() {
    @Inject
    lateinit var userServiceImpl: UserServiceImpl

    fun uploadIdCard(token: String, truename: String, idcard: String) {
        if (!checkNetWork()) return
        mView.showLoading()
        userServiceImpl.uploadIdCard(token, truename, idcard).excute(object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)
                // The returned BaseData is not passed on, so the view only learns that the commit
                // succeeded.
                mView.onCommitResult()
            }

        },lifecycleProvider)
    }
}
