/*
 * Handles the profile screen's requests: it fetches an upload token, saves a new head picture URL,
 * binds accounts, reloads user info and logs out, passing each result to UpdateHeadPicView. Every
 * method returns early when checkNetWork() is false, then shows loading and runs the matching
 * UserServiceImpl call through excute with lifecycleProvider. Each subscriber calls super.onNext
 * before handing the value to a view callback. Token fetching and the URL update are separate
 * calls, and nothing here chains one to the other.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.QiNiuToken
import com.fendavex.yabai.data.entity.UserData
import com.fendavex.yabai.presenter.view.UpdateHeadPicView
import com.fendavex.yabai.service.impl.UserServiceImpl
import javax.inject.Inject

class UpdateHeadPicPresenter @Inject constructor() : BasePresenter<UpdateHeadPicView>() {
    /**
     * This is a lateinit field filled by field injection, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var userServiceImpl: UserServiceImpl

    /**
     * 获取七牛云token
     */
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


    fun updateHeadPic(head_pic_url: String) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        userServiceImpl.updateHeadPic(head_pic_url)
            .excute(object : BaseSubscriber<BaseData>(mView) {
                override fun onNext(t: BaseData) {
                    super.onNext(t)
                    // The view receives the URL the caller passed in, not a value read from the
                    // response, so it gets exactly what was sent.
                    mView.onUpdateResult(head_pic_url)
                }

            }, lifecycleProvider)
    }

    /**
     * 绑定微信
     */
    fun bindWxAccount(oauth: String) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        userServiceImpl.binWxAccount(oauth)
            .excute(object : BaseSubscriber<BaseData>(mView) {
                override fun onNext(t: BaseData) {
                    super.onNext(t)
                    // The WeChat binding result is reported through onBindOtherAccount.
                    mView.onBindOtherAccount(t)
                }
            }, lifecycleProvider)
    }

    /**
     * 绑定其他账号
     */
    fun bindOtherAccount(type: Int, oauth: String) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        // The third argument is always null from this presenter, and only type and oauth vary.
        userServiceImpl.bindOtherAccount(type, oauth, null)
            .excute(object : BaseSubscriber<BaseData>(mView) {
                override fun onNext(t: BaseData) {
                    super.onNext(t)
                    // The general binding result is reported through onbindWxResult, the reverse
                    // of the pairing used in bindWxAccount.
                    mView.onbindWxResult(t)
                }
            }, lifecycleProvider)
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo() {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        userServiceImpl.getUserInfo()
            .excute(object : BaseSubscriber<UserData>(mView) {
                override fun onNext(t: UserData) {
                    super.onNext(t)
                    mView.onUserInfoResult(t)
                }
            }, lifecycleProvider)
    }

    /**
     * 退出登录
     */
    fun loginOut() {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        userServiceImpl.loginOut()
            .excute(object : BaseSubscriber<BaseData>(mView) {
                override fun onNext(t: BaseData) {
                    super.onNext(t)
                    // Only the response's msg text reaches the view, and the rest of the BaseData
                    // is dropped.
                    mView.onLoginOutResult(t.msg)
                }
            }, lifecycleProvider)
    }
}
