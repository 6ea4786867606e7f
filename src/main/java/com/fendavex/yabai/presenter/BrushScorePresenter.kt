/*
 * Loads brush-score data and records sharing through two injected services. BlossomServiceImpl
 * supplies scores and share content, and UserServiceImpl receives the share task. Every method
 * returns without sending anything when checkNetWork is false. getBrushScore and getBrushScoreById
 * both reach onGetBrushScoreResult, so the view cannot tell which lookup produced a result. Only
 * those two score lookups show the loading indicator before sending.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.BrushScoreData
import com.fendavex.yabai.data.entity.ShowBean
import com.fendavex.yabai.presenter.view.BrushScoreView
import com.fendavex.yabai.service.impl.BlossomServiceImpl
import com.fendavex.yabai.service.impl.UserServiceImpl

import javax.inject.Inject

class BrushScorePresenter @Inject constructor() : BasePresenter<BrushScoreView>() {
    @Inject
    lateinit var blossomServiceImpl: BlossomServiceImpl

    @Inject
    lateinit var userServiceImpl: UserServiceImpl

    fun shareTask() {
        if (!checkNetWork()) {
            return
        }
        // The reply goes only to super.onNext and nothing is forwarded to the view, so callers of
        // shareTask get no success callback from this presenter.
        userServiceImpl.shareTask().excute(object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)
            }
        }, lifecycleProvider)
    }

    /**
     * Looks the score up by sub-user id, whereas getBrushScoreById uses the score record's own id;
     * both deliver through the same view callback.
     */
    fun getBrushScore(subUserId: Int) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        blossomServiceImpl.getBrushScore(subUserId).excute(object : BaseSubscriber<BrushScoreData>(mView) {
            override fun onNext(t: BrushScoreData) {
                super.onNext(t)
                mView.onGetBrushScoreResult(t)
            }
        }, lifecycleProvider)
    }

    fun getBrushScoreById(scoreId: Int) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        blossomServiceImpl.getBrushScoreById(scoreId).excute(object : BaseSubscriber<BrushScoreData>(mView) {
            override fun onNext(t: BrushScoreData) {
                super.onNext(t)
                mView.onGetBrushScoreResult(t)
            }
        }, lifecycleProvider)
    }

    fun getShareShow() {
        if (!checkNetWork()) {
            return
        }
        // Sends without showLoading, so the view only sees onGetShareShowResult when the ShowBean
        // arrives.
        blossomServiceImpl.getShareShow().excute(object : BaseSubscriber<ShowBean>(mView) {
            override fun onNext(t: ShowBean) {
                super.onNext(t)
                mView.onGetShareShowResult(t)
            }
        }, lifecycleProvider)
    }

}
