/*
 * Sends a tooth-brushing sub-account's edits to the injected blossom service as an add or a modify
 * request, and fetches an upload token from the user service. Every method runs the same steps in
 * the same order: it returns early when checkNetWork() is false, shows the loading state, then
 * runs the request through excute with a BaseSubscriber bound to mView and the presenter's
 * lifecycleProvider. Results reach the view only through its callbacks. Adding and modifying both
 * report to onAccountResult, so the callback alone does not tell the view which request finished.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.QiNiuToken
import com.fendavex.yabai.presenter.view.BrushAccountModifyView
import com.fendavex.yabai.service.impl.BlossomServiceImpl
import com.fendavex.yabai.service.impl.UserServiceImpl

import javax.inject.Inject

class BrushAccountModifyPresenter @Inject constructor() : BasePresenter<BrushAccountModifyView>() {
    /**
     * Filled by field injection after the constructor runs; because it is lateinit, reading it
     * before injection throws.
     */
    @Inject
    lateinit var blossomServiceImpl: BlossomServiceImpl

    @Inject
    lateinit var userServiceImpl: UserServiceImpl

    /**增加刷牙账号*/
    fun addAccount(name: String, sex: String, tooth_type: String, habits: String, head_pic: String, whitening: Int, birthday: String) {
        if (!checkNetWork())
            return
        mView.showLoading()
        blossomServiceImpl.addAccount(name, sex, tooth_type, habits, head_pic, whitening, birthday)
            .excute(object : BaseSubscriber<BaseData>(mView) {
                override fun onNext(t: BaseData) {
                    super.onNext(t)
                    mView.onAccountResult(t)
                }
            }, lifecycleProvider)
    }


    /**修改刷牙账号*/
    fun modifyAccount(subUserId: Int,name: String, sex: String, tooth_type: String, habits: String, head_pic: String, whitening: Int, birthday: String) {
        if (!checkNetWork())
            return
        mView.showLoading()
        // subUserId selects the existing account, and the other arguments are passed to the
        // service exactly as addAccount passes them.
        blossomServiceImpl.modifyAccount(subUserId,name, sex, tooth_type, habits, head_pic, whitening, birthday)
            .excute(object : BaseSubscriber<BaseData>(mView) {
                override fun onNext(t: BaseData) {
                    super.onNext(t)
                    mView.onAccountResult(t)
                }
            }, lifecycleProvider)
    }



    /**获取Token*/
    fun getQiNiuToken() {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        userServiceImpl.getQiNiuToken().excute(object : BaseSubscriber<QiNiuToken>(mView) {
            override fun onNext(t: QiNiuToken) {
                super.onNext(t)
                mView.onTokenResult(t)
            }
        }, lifecycleProvider)
    }
}
