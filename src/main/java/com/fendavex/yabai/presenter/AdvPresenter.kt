/*
 * Loads the banner list from the user service and hands it to the view.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.BannerBean
import com.fendavex.yabai.presenter.view.AdvView
import com.fendavex.yabai.service.impl.UserServiceImpl

import javax.inject.Inject

class AdvPresenter @Inject constructor() : BasePresenter<AdvView>() {
    @Inject
    lateinit var userServiceImpl: UserServiceImpl

    fun getAdvs() {
        // No loading indicator is shown here, unlike the other calls in these presenters; with no
        // network the method just returns and the view hears nothing.
        if (!checkNetWork()) return
        userServiceImpl.getAdvs().excute(object : BaseSubscriber<List<BannerBean>>(mView) {
            override fun onNext(t: List<BannerBean>) {
                super.onNext(t)
                mView.onResult(t)
            }
        }, lifecycleProvider)
    }
}
