/*
 * Feeds the brush-status screen from BlossomServiceImpl and UserServiceImpl. It reads brush
 * status, account data and brush info, and setBrushMode writes new settings. Each method does
 * nothing when checkNetWork returns false. Each successful reply goes to its own BrushStatusView
 * callback after super.onNext. getBrushStatus and getUserInfo send without showing loading,
 * getBrushInfo always shows it, and setBrushMode shows it only when asked.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.BrushInfoData
import com.fendavex.yabai.data.entity.BrushStatusData
import com.fendavex.yabai.data.entity.UserData
import com.fendavex.yabai.presenter.view.BrushStatusView
import com.fendavex.yabai.service.impl.BlossomServiceImpl
import com.fendavex.yabai.service.impl.UserServiceImpl

import javax.inject.Inject

class BrushStatusPresenter @Inject constructor() : BasePresenter<BrushStatusView>() {
    @Inject
    lateinit var blossomServiceImpl: BlossomServiceImpl

    @Inject
    lateinit var userServiceImpl: UserServiceImpl

    /**
     * Runs without showLoading, so repeated status polls by sub-user id do not flash the
     * indicator.
     */
    fun getBrushStatus(subUserId: Int) {
        if (!checkNetWork()) {
            return
        }
        blossomServiceImpl.getBrushStatus(subUserId).excute(object : BaseSubscriber<BrushStatusData>(mView) {
            override fun onNext(t: BrushStatusData) {
                super.onNext(t)
                mView.onGetBrushStausResult(t)
            }
        }, lifecycleProvider)
    }

    fun getUserInfo() {
        if (!checkNetWork()) {
            return
        }
        userServiceImpl.getUserInfo().excute(object : BaseSubscriber<UserData>(mView) {
            override fun onNext(t: UserData) {
                super.onNext(t)
                mView.onDataResult(t)
            }
        }, lifecycleProvider)
    }

    fun getBrushInfo() {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        blossomServiceImpl.getBrushInfo().excute(object : BaseSubscriber<BrushInfoData>(mView) {
            override fun onNext(t: BrushInfoData) {
                super.onNext(t)
                mView.onGetBrushInfoResult(t)
            }
        }, lifecycleProvider)
    }

    /**
     * The four Int settings are sent in the order mode, strength, protect, time, with no range
     * checks here; show controls only the loading indicator. The raw BaseData reply goes to
     * onSetBrushMode, leaving the view to interpret it.
     */
    fun setBrushMode(mode: Int, strength: Int, protect: Int, time: Int, show: Boolean) {
        if (!checkNetWork()) {
            return
        }
        if (show) {
            mView.showLoading()
        }
        blossomServiceImpl.setBrushMode(mode, strength, protect, time).excute(object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)
                mView.onSetBrushMode(t)
            }
        }, lifecycleProvider)
    }
}
