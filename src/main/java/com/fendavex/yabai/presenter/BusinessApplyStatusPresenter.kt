/*
 * Submits a business-status application for the current account and returns the resulting
 * BusinessStatus to the view through onDataResult.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.BusinessStatus
import com.fendavex.yabai.presenter.view.BusinessApplyStatusView
import com.fendavex.yabai.service.impl.UserServiceImpl

import javax.inject.Inject

class BusinessApplyStatusPresenter @Inject constructor() : BasePresenter<BusinessApplyStatusView>() {
    @Inject
    lateinit var userServiceImpl: UserServiceImpl

    /**
     * Takes no arguments, so the request carries only what UserServiceImpl adds. Nothing is sent
     * and no loading is shown when checkNetWork fails.
     */
    fun applyForBusinessStatus() {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        userServiceImpl.applyForBusinessStatus().excute(object : BaseSubscriber<BusinessStatus>(mView) {
            override fun onNext(t: BusinessStatus) {
                super.onNext(t)
                mView.onDataResult(t)
            }
        }, lifecycleProvider)
    }
}
