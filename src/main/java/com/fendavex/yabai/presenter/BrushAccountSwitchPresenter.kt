/*
 * Deletes a brushing sub-account and loads the user's data. Each call returns early when
 * checkNetWork() is false, then goes through excute with a BaseSubscriber bound to mView and
 * lifecycleProvider.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.UserData
import com.fendavex.yabai.presenter.view.BrushAccountSwitchView
import com.fendavex.yabai.service.impl.BlossomServiceImpl
import com.fendavex.yabai.service.impl.UserServiceImpl

import javax.inject.Inject

class BrushAccountSwitchPresenter @Inject constructor() : BasePresenter<BrushAccountSwitchView>() {
    @Inject
    lateinit var blossomServiceImpl: BlossomServiceImpl

    @Inject
    lateinit var userServiceImpl: UserServiceImpl

    /**删除刷牙账号*/
    fun delAccount(subUserId: Int) {
        if (!checkNetWork())
            return
        mView.showLoading()
        blossomServiceImpl.delAccount(subUserId).excute(object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)
                // subUserId is passed back with the response so that the view knows which account
                // the delete result belongs to.
                mView.onDelAccountResult(t, subUserId)
            }
        }, lifecycleProvider)
    }

    fun getUserInfo() {
        if (!checkNetWork())
            return
        // Unlike delAccount, this method shows no loading state before the request.
        userServiceImpl.getUserInfo().excute(object : BaseSubscriber<UserData>(mView) {
            override fun onNext(t: UserData) {
                super.onNext(t)
                mView.onDataResult(t)
            }
        }, lifecycleProvider)
    }
}
