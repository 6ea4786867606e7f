/*
 * Presenter that manages clock entries for a BlossomClockView through the injected
 * BlossomServiceImpl. Each call checks the network and shows loading (getClockList does so only on
 * request). It then runs the service observable through excute with a BaseSubscriber on mView and
 * lifecycleProvider, and hands the result to a view callback after super.onNext. addClock and
 * modifyClock both report through onsetClockStateResult.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.ClockData
import com.fendavex.yabai.presenter.view.BlossomClockView
import com.fendavex.yabai.service.impl.BlossomServiceImpl
import javax.inject.Inject

class BlossomClockPresenter @Inject constructor() : BasePresenter<BlossomClockView>() {
    @Inject
    lateinit var blossomServiceImpl: BlossomServiceImpl


    /**
     * With show = false, showLoading() is skipped, but the request and the onGetClockList callback
     * still run.
     */
    fun getClockList(show: Boolean) {
        if (!checkNetWork()) return
        if (show) {
            mView.showLoading()
        }

        excute(blossomServiceImpl.getClockList(), object : BaseSubscriber<List<ClockData>>(mView) {
            override fun onNext(t: List<ClockData>) {
                super.onNext(t)
                mView.onGetClockList(t)
            }
        }, lifecycleProvider)
    }

    fun delClock(time: String) {
        if (!checkNetWork()) return
        mView.showLoading()
        excute(blossomServiceImpl.delClock(time), object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)
                // The time argument is echoed back with the response, so the view knows which
                // entry the delete was for.
                mView.onDelClockResult(t, time)
            }
        }, lifecycleProvider)
    }

    fun addClock(time: String, remark: String) {
        if (!checkNetWork()) return
        mView.showLoading()
        excute(blossomServiceImpl.addClock(time, remark), object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)
                mView.onsetClockStateResult(t)
            }
        }, lifecycleProvider)
    }

    /**
     * Unlike addClock, this call needs the clock id and a state value; its result still goes to
     * onsetClockStateResult.
     */
    fun modifyClock(id: Int, time: String, remark: String, state: Int) {
        if (!checkNetWork()) return
        mView.showLoading()
        excute(blossomServiceImpl.modifyClock(id, time, remark, state), object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)
                mView.onsetClockStateResult(t)
            }
        }, lifecycleProvider)
    }


}
