/*
 * Loads paged health information for the mall points screen. getHealthInfo checks the network,
 * shows loading and asks indexServiceImpl for the page. It then hands the HealthInfo to
 * MallPointView after super.onNext.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.HealthInfo
import com.fendavex.yabai.presenter.view.MallPointView
import com.fendavex.yabai.service.impl.IndexServiceImpl
import javax.inject.Inject

class MallPointPresenter @Inject constructor() : BasePresenter<MallPointView>() {

    @Inject
    lateinit var indexServiceImpl: IndexServiceImpl

    /**
     * page is forwarded to the service unchanged; this method does no range check on it.
     */
    fun getHealthInfo(page:Int){
        if (!checkNetWork()) return

        mView.showLoading()
        excute(indexServiceImpl.getHealthInfo(page),object :BaseSubscriber<HealthInfo>(mView){
            override fun onNext(t: HealthInfo) {
                super.onNext(t)
                mView.onHealthInfoResult(t)
            }
        },lifecycleProvider)
    }
}
