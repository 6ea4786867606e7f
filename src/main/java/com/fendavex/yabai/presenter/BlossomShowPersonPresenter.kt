/*
 * Drives a view showing a person's shows, their followed and fan lists, follow actions and a
 * permission switch: each method sends one request through the injected blossomServiceImpl and
 * passes the reply to a matching mView callback. Every method first checks the network and returns
 * without a request or view callback when that check fails. It then hands the service observable
 * to excute, with a BaseSubscriber built on mView and the presenter's lifecycleProvider.
 * blossomServiceImpl is lateinit, so it must be injected before any method runs, or Kotlin throws
 * on first access.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.BrushShowFanData
import com.fendavex.yabai.data.entity.ShowData
import com.fendavex.yabai.presenter.view.BlossomShowPersonView
import com.fendavex.yabai.service.impl.BlossomServiceImpl
import javax.inject.Inject

class BlossomShowPersonPresenter @Inject constructor() :
    BasePresenter<BlossomShowPersonView>() {

    @Inject
    lateinit var blossomServiceImpl: BlossomServiceImpl

    /**
     * 获取影像Person列表
     */
    fun getShowPersonList(userId: Int, pageNum: Int, pageSize: Int) {
        // Unlike most methods in this class, this one never calls showLoading, so the view gets
        // the ShowData reply with no loading indicator first.
        if (!checkNetWork()) return
        blossomServiceImpl.getShowPersonList(userId, pageNum, pageSize).excute(object : BaseSubscriber<ShowData>(mView) {
            override fun onNext(t: ShowData) {
                // The base subscriber's onNext runs before the reply reaches the view; each
                // subscriber in this class keeps that order.
                super.onNext(t)
                mView.onShowListResult(t)
            }
        }, lifecycleProvider)
    }

    /**
     * 获取关注列表
     */
    fun getShowGuanzhuList(userId: Int, pageNum: Int) {
        if (!checkNetWork()) return
        mView.showLoading()
        // The followed list comes back through onShowFanListResult, the same callback
        // getShowFanList uses, so the view receives both kinds of list through one method.
        blossomServiceImpl.getShowGuanzhuList(userId, pageNum).excute(object : BaseSubscriber<List<BrushShowFanData>>(mView) {
            override fun onNext(t: List<BrushShowFanData>) {
                super.onNext(t)
                mView.onShowFanListResult(t)
            }
        }, lifecycleProvider)
    }

    fun getShowFanList(userId: Int, pageNum: Int) {
        if (!checkNetWork()) return
        mView.showLoading()
        blossomServiceImpl.getShowFanList(userId, pageNum).excute(object : BaseSubscriber<List<BrushShowFanData>>(mView) {
            override fun onNext(t: List<BrushShowFanData>) {
                super.onNext(t)
                mView.onShowFanListResult(t)
            }
        }, lifecycleProvider)
    }

    fun guanzhu(userId: Int, fan: Int) {
        if (!checkNetWork()) return
        mView.showLoading()
        blossomServiceImpl.guanzhu(userId, fan).excute(object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)
                mView.onGuanzhuResult(t)
            }
        }, lifecycleProvider)
    }

    /**
     * Sends the same blossomServiceImpl.guanzhu request as guanzhu and reports to the same
     * onGuanzhuResult callback, but skips showLoading.
     */
    fun guanzhuFan(userId: Int, fan: Int) {
        if (!checkNetWork()) return
        blossomServiceImpl.guanzhu(userId, fan).excute(object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)
                mView.onGuanzhuResult(t)
            }
        }, lifecycleProvider)
    }

    /**
     * 权限开关
     */
    fun switchBrushTime(show: Int) {
        if (!checkNetWork()) return
        mView.showLoading()
        // The show flag goes to the service unchanged, and the BaseData reply is handed to
        // onSwitchBrushTimeResult.
        blossomServiceImpl.switchBrushTime(show).excute(object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)
                mView.onSwitchBrushTimeResult(t)
            }
        }, lifecycleProvider)
    }
}
