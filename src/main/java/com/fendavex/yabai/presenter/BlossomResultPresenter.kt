/*
 * Loads result lists, result notice pages, personal data and user info, unbinds the brush and sets
 * its mode through two injected services, handing each success to one BlossomResultView callback.
 * Every method returns early when checkNetWork() is false. Every method except getUserInfo then
 * calls showLoading before passing the service call, a BaseSubscriber and lifecycleProvider to
 * excute. Each onNext calls super before the view method. The personal-data, unbind, set-mode and
 * user-info flows use the same service calls as BlossomPresenter.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.common.GlobalBaseInfo
import com.fendavex.yabai.data.entity.BrushPersonalData
import com.fendavex.yabai.data.entity.BrushResultListData
import com.fendavex.yabai.data.entity.ResultData
import com.fendavex.yabai.data.entity.UserData
import com.fendavex.yabai.presenter.view.BlossomResultView
import com.fendavex.yabai.service.impl.BlossomServiceImpl
import com.fendavex.yabai.service.impl.UserServiceImpl

import javax.inject.Inject

class BlossomResultPresenter @Inject constructor() : BasePresenter<BlossomResultView>() {
    /**
     * Both services are lateinit and filled by field injection after construction; any method
     * called before that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var blossomServiceImpl: BlossomServiceImpl
    @Inject
    lateinit var userServiceImpl: UserServiceImpl

    /**
     * start and end are handed to the service as unparsed strings, so their format is not checked
     * here.
     */
    fun getResultList(subUserId: Int, start: String, end: String) {
        if (!checkNetWork())
            return
        mView.showLoading()
        excute(blossomServiceImpl.getResultList(subUserId, start, end),
            object : BaseSubscriber<List<ResultData>>(mView) {
                override fun onNext(t: List<ResultData>) {
                    super.onNext(t)
                    // The whole list is forwarded without filtering, so an empty list reaches
                    // onResultResult like any other.
                    mView.onResultResult(t)
                }
            },
            lifecycleProvider
        )
    }

    fun getBrushPersonalData() {
        if (!checkNetWork())
            return
        mView.showLoading()
        excute(
            blossomServiceImpl.getBrushPersonalData(),
            object : BaseSubscriber<BrushPersonalData>(mView) {
                override fun onNext(t: BrushPersonalData) {
                    super.onNext(t)
                    mView.onGetBrushPersonalDataResult(t)
                }
            },
            lifecycleProvider
        )
    }

    fun unBindBrush() {
        if (!checkNetWork())
            return
        mView.showLoading()
        excute(blossomServiceImpl.unBindBrush(), object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)
                mView.unBindBrushResult(t)
            }
        }, lifecycleProvider)
    }

    /**
     * Each call fetches one page and no pages are kept here; every result is handed to the view on
     * its own.
     */
    fun getReusltNoticeList(page: Int) {
        if (!checkNetWork())
            return
        mView.showLoading()
        excute(
            blossomServiceImpl.getReusltNoticeList(page),
            object : BaseSubscriber<BrushResultListData>(mView) {
                override fun onNext(t: BrushResultListData) {
                    super.onNext(t)
                    mView.onGetResultNoticeListResult(t)
                }
            },
            lifecycleProvider
        )
    }

    /**
     * Returns silently when GlobalBaseInfo.getBrushInfo() is null, before showLoading, so
     * onSetBrushMode never fires in that case.
     */
    fun setBrushMode(mode: Int, strength: Int, protect: Int, time: Int) {
        if (!checkNetWork())
            return
        if (GlobalBaseInfo.getBrushInfo() == null)
            return
        mView.showLoading()
        // The four settings go to the service by name with no range checks in this presenter.
        excute(
            blossomServiceImpl.setBrushMode(
                mode = mode,
                strength = strength,
                protect = protect,
                time = time
            ),
            object : BaseSubscriber<BaseData>(mView) {
                override fun onNext(t: BaseData) {
                    super.onNext(t)
                    mView.onSetBrushMode(t)
                }
            },
            lifecycleProvider
        )
    }
    fun getUserInfo() {
        // This is the only method in the class that shows no loading indicator before its request.
        if (!checkNetWork()) return
        excute(userServiceImpl.getUserInfo(), object : BaseSubscriber<UserData>(mView) {
            override fun onNext(t: UserData) {
                super.onNext(t)
                mView.onDataResult(t)
            }
        }, lifecycleProvider)
    }
}
