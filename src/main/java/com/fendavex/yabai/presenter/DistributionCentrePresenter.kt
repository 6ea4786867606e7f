/*
 * Fetches a page of shared goods and passes the list to the distribution centre view. The one
 * method stops silently if checkNetWork fails; otherwise it shows loading and subscribes through
 * excute with lifecycleProvider. The list reaches mView only in onNext, after the base
 * subscriber's handling.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.ShareGoods
import com.fendavex.yabai.presenter.view.DistributionCentreView
import com.fendavex.yabai.service.impl.UserServiceImpl
import javax.inject.Inject

class DistributionCentrePresenter @Inject constructor() : BasePresenter<DistributionCentreView>() {

    /**
     * This is lateinit, so calling getShareGoodsList before injection fills it throws instead of
     * using a default.
     */
    @Inject
    lateinit var userServiceImpl: UserServiceImpl

    fun getShareGoodsList(token: String, status: String, p: Int) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        userServiceImpl.getShareGoodsList(token, status, p).excute(
                object : BaseSubscriber<List<ShareGoods>>(mView) {
                    override fun onNext(t: List<ShareGoods>) {
                        super.onNext(t)
                        mView.onDataResult(t)
                    }
                },
                lifecycleProvider
        )
    }


}
