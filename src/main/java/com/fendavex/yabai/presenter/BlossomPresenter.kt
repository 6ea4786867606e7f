/*
 * Sends requests for health info, icons, show lists, brush-head time, personal data, unbinding,
 * brush mode and user info through three injected services, and hands each successful result to
 * one BlossomView callback. Every method first returns when checkNetWork() is false. It then
 * passes the service call, a BaseSubscriber and lifecycleProvider to excute. Each subscriber's
 * onNext runs the base onNext before calling the view. The presenter keeps no state of its own
 * beyond the injected services.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.common.GlobalBaseInfo
import com.fendavex.yabai.data.entity.BlossomIconData
import com.fendavex.yabai.data.entity.BrushPersonalData
import com.fendavex.yabai.data.entity.HealthInfo
import com.fendavex.yabai.data.entity.ShowData
import com.fendavex.yabai.data.entity.UserData
import com.fendavex.yabai.presenter.view.BlossomView
import com.fendavex.yabai.service.impl.BlossomServiceImpl
import com.fendavex.yabai.service.impl.IndexServiceImpl
import com.fendavex.yabai.service.impl.UserServiceImpl

import javax.inject.Inject

class BlossomPresenter @Inject constructor() : BasePresenter<BlossomView>() {


    @Inject
    lateinit var blossomServiceImpl: BlossomServiceImpl
    @Inject
    lateinit var indexServiceImpl: IndexServiceImpl
    @Inject
    lateinit var userServiceImpl: UserServiceImpl

    //获取健康信息
    fun getHealthInfo() {
        // When checkNetWork() is false the method ends here, so neither showLoading nor any view
        // callback runs; the same guard opens every method below.
        if (!checkNetWork())
            return
        // The loading indicator is shown before the request starts; nothing in this class hides
        // it.
        mView.showLoading()
        excute(indexServiceImpl.getHealthInfo(1), object : BaseSubscriber<HealthInfo>(mView) {
            override fun onNext(t: HealthInfo) {
                // super.onNext comes first, so the base subscriber's handling of the result
                // precedes onHealthInfoResult.
                super.onNext(t)
                mView.onHealthInfoResult(t)
            }
        }, lifecycleProvider)
    }

    //获取图标列表
    fun getIconList() {
        if (!checkNetWork())
            return
        // No showLoading is called here, unlike getHealthInfo, so the icon request runs without a
        // loading indicator from this presenter.
        excute(blossomServiceImpl.getIconList(), object : BaseSubscriber<List<BlossomIconData>>(mView) {
            override fun onNext(t: List<BlossomIconData>) {
                super.onNext(t)
                mView.onIconListResult(t)
            }
        }, lifecycleProvider)
    }

    //获取展示列表
    fun getShowList(pageNum: Int, pageSize: Int) {
        if (!checkNetWork())
            return
        // Type is fixed at 1 and both coordinates at 0.0, so only pageNum and pageSize change
        // between pages.
        excute(
            blossomServiceImpl.getShowList(
                type = 1,
                x = 0.toDouble(),
                y = 0.toDouble(),
                pageNum = pageNum,
                pageSize = pageSize
            ),
            object : BaseSubscriber<ShowData>(mView) {
                override fun onNext(t: ShowData) {
                    super.onNext(t)
                    mView.onShowListResult(t)
                }
            },
            lifecycleProvider
        )
    }

    //更新牙刷头时间
    fun updateBrushHeadTime(mac: String) {
        if (!checkNetWork())
            return
        // The mac string is forwarded as given; this method does not check it for being empty or
        // well formed.
        excute(blossomServiceImpl.updateBrushHeadTime(mac), object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)
                mView.onUpdateBrushTimeResult(t)
            }
        }, lifecycleProvider)
    }

    //个人信息
    fun getBrushPersonalData() {
        if (!checkNetWork())
            return
        mView.showLoading()
        excute(blossomServiceImpl.getBrushPersonalData(), object : BaseSubscriber<BrushPersonalData>(mView) {
            override fun onNext(t: BrushPersonalData) {
                super.onNext(t)
                mView.onGetBrushPersonalDataResult(t)
            }
        }, lifecycleProvider)
    }

    //解绑牙刷
    fun unBindBrush() {
        if (!checkNetWork())
            return
        mView.showLoading()
        // No brush identifier is passed, so the choice of which brush to unbind rests with
        // blossomServiceImpl.
        excute(blossomServiceImpl.unBindBrush(), object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)
                mView.unBindBrushResult(t)
            }
        }, lifecycleProvider)

    }

    fun setBrushMode(mode: Int, strength: Int, protect: Int, time: Int) {
        if (!checkNetWork())
            return
        // The stored brush info is only tested for null and is not sent with the request; the four
        // settings go to the service by name without range checks.
        if (GlobalBaseInfo.getBrushInfo() == null)
            return
        mView.showLoading()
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
        if (!checkNetWork()) return
        // Like getIconList, this request shows no loading indicator, and its result goes to the
        // generic onDataResult callback.
        excute(userServiceImpl.getUserInfo(), object : BaseSubscriber<UserData>(mView) {
            override fun onNext(t: UserData) {
                super.onNext(t)
                mView.onDataResult(t)
            }
        }, lifecycleProvider)
    }
}
