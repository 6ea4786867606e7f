/*
 * Presenter that loads clinic data for a BlossomClinickView through the injected
 * BlossomServiceImpl. Each method follows the same path: return early if checkNetWork() fails,
 * call mView.showLoading(), then pass the service call to excute with a BaseSubscriber built on
 * mView and lifecycleProvider. In onNext the subscriber calls super first and then forwards the
 * typed result to the matching view callback. getClinicList and getSearchClinicList share
 * onGetClinicListResult, so that callback alone cannot tell which query produced a result.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.BloClinicData
import com.fendavex.yabai.data.entity.BloClinicListData
import com.fendavex.yabai.data.entity.ClinicCbdOrderType
import com.fendavex.yabai.data.entity.ClinicCityOrderType
import com.fendavex.yabai.presenter.view.BlossomClinickView
import com.fendavex.yabai.service.impl.BlossomServiceImpl
import javax.inject.Inject

class BlossomClinicPresenter @Inject constructor() : BasePresenter<BlossomClinickView>() {
    @Inject
    lateinit var blossomServiceImpl: BlossomServiceImpl


    fun getClinicDetail(id: Int) {
        if (!checkNetWork()) return
        mView.showLoading()
        excute(blossomServiceImpl.getClinicDetail(id), object : BaseSubscriber<BloClinicData>(mView) {
            override fun onNext(t: BloClinicData) {
                super.onNext(t)
                mView.onGetClinicDetail(t)
            }
        }, lifecycleProvider)
    }

    /**
     * show is not read before the request; it is carried through to onGetCityListResult together
     * with the list, so the caller's flag arrives with the asynchronous result.
     */
    fun getCityList(show: Boolean) {
        if (!checkNetWork()) return
        mView.showLoading()
        excute(blossomServiceImpl.getCityList(), object : BaseSubscriber<List<ClinicCityOrderType>>(mView) {
            override fun onNext(t: List<ClinicCityOrderType>) {
                super.onNext(t)
                mView.onGetCityListResult(t, show)
            }
        }, lifecycleProvider)
    }

    fun getCbdList(cityId: Int) {
        if (!checkNetWork()) return
        mView.showLoading()
        excute(blossomServiceImpl.getCbdList(cityId), object : BaseSubscriber<List<ClinicCbdOrderType>>(mView) {
            override fun onNext(t: List<ClinicCbdOrderType>) {
                super.onNext(t)
                mView.onGetCbdListResult(t)
            }
        }, lifecycleProvider)
    }


    /**
     * The arguments go to the service as city, cbd, x, y, sortType, page. x and y are both Double,
     * so swapping them would still compile and would send the wrong coordinates.
     */
    fun getClinicList(city: String, cbd: String, x: Double, y: Double, sortType: Int, page: Int) {
        if (!checkNetWork()) return
        mView.showLoading()
        excute(blossomServiceImpl.getClinicList(city, cbd, x, y, sortType, page), object : BaseSubscriber<BloClinicListData>(mView) {
            override fun onNext(t: BloClinicListData) {
                super.onNext(t)
                mView.onGetClinicListResult(t)
            }
        }, lifecycleProvider)

    }

    fun getSearchClinicList(name: String, x: Double, y: Double, page: Int) {
        if (!checkNetWork()) return
        mView.showLoading()
        excute(blossomServiceImpl.getSearchClinicList(name, x, y, page), object : BaseSubscriber<BloClinicListData>(mView) {
            override fun onNext(t: BloClinicListData) {
                super.onNext(t)
                mView.onGetClinicListResult(t)
            }
        }, lifecycleProvider)
    }


}
