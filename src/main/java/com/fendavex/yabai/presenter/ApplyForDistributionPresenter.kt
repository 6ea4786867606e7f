/*
 * Sends a distribution application with no arguments to the user service and passes the reply's
 * msg to the view.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.presenter.view.ApplyForDistributionView
import com.fendavex.yabai.service.impl.UserServiceImpl

import javax.inject.Inject

class ApplyForDistributionPresenter @Inject constructor() : BasePresenter<ApplyForDistributionView>() {
    @Inject
    lateinit var userServiceImpl: UserServiceImpl

    fun applyForDistribution() {
        // With no network the method returns before showLoading, so the view gets neither a
        // loading state nor a result.
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        userServiceImpl.applyForDistribution().excute(object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)
                // The view gets the message text only.
                mView.onCommitResult(t.msg)
            }

        }, lifecycleProvider)

    }
}
