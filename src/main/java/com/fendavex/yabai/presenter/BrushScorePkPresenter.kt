/*
 * Drives the score PK screen through the injected UserServiceImpl. Each request method first asks
 * checkNetWork and returns silently when it is false. Otherwise it starts a service call through
 * excute, passing a BaseSubscriber built on mView together with lifecycleProvider. In onNext, that
 * subscriber calls super.onNext before handing the payload to one BrushScorePkView callback.
 * getUserList, searchUser and pkUser show the loading indicator before sending, while getUserInfo
 * sends without it.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.BrushScorePkResult
import com.fendavex.yabai.data.entity.UserBean
import com.fendavex.yabai.data.entity.UserData
import com.fendavex.yabai.presenter.view.BrushScorePkView
import com.fendavex.yabai.service.impl.UserServiceImpl

import javax.inject.Inject

class BrushScorePkPresenter @Inject constructor() : BasePresenter<BrushScorePkView>() {

    @Inject
    lateinit var userServiceImpl: UserServiceImpl

    fun getUserList(page: Int) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        // The page number goes to the service with no range check, and the list for that page is
        // handed whole to onGetUserListResult; this presenter does not merge it with earlier
        // pages.
        userServiceImpl.getUserList(page).excute(object : BaseSubscriber<List<UserBean>>(mView) {
            override fun onNext(t: List<UserBean>) {
                super.onNext(t)
                (mView as BrushScorePkView).onGetUserListResult(t)
            }
        }, lifecycleProvider)
    }

    fun doneTask(taskId: Int) {
        if (!checkNetWork()) {
            return
        }
    }

    fun searchUser(keyword: String) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        // The keyword is sent exactly as given, so an empty string still triggers a request and a
        // loading indicator.
        userServiceImpl.searchUser(keyword).excute(
                object : BaseSubscriber<List<UserBean>>(mView) {
                    override fun onNext(t: List<UserBean>) {
                        super.onNext(t)
                        (mView as BrushScorePkView).onSearchDataResult(t)
                    }
                }, lifecycleProvider)
    }

    fun pkUser(userId: String) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        // The userId string is forwarded unchanged, and the typed BrushScorePkResult reaches the
        // view through onUserPkResult.
        userServiceImpl.pkUser(userId).excute(
                object : BaseSubscriber<BrushScorePkResult>(mView) {
                    override fun onNext(t: BrushScorePkResult) {
                        super.onNext(t)
                        mView.onUserPkResult(t)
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

}
