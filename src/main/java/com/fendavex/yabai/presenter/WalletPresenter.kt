/*
 * Backs the wallet screen by reloading user data and binding an account through UserServiceImpl,
 * forwarding results to WalletView. Both methods skip the request when checkNetWork() is false.
 * Each subscribes with excute on lifecycleProvider and calls super.onNext before the view
 * callback.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.UserData
import com.fendavex.yabai.presenter.view.WalletView
import com.fendavex.yabai.service.impl.UserServiceImpl
import javax.inject.Inject

class WalletPresenter @Inject constructor():BasePresenter<WalletView>(){

    @Inject
    lateinit var userServiceImpl: UserServiceImpl

    fun getUserInfo(){
        if (!checkNetWork()) {
            return
        }
        // Unlike bindOtherAccount, this reload is sent without calling showLoading first.
        userServiceImpl.getUserInfo()
            .excute(object : BaseSubscriber<UserData>(mView) {
                override fun onNext(t: UserData) {
                    super.onNext(t)
                    mView.onDataResult(t)
                }
            }, lifecycleProvider)
    }

    /**
     * 绑定其他账号
     */
    fun bindOtherAccount(type: Int, oauth:String) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        // The third argument is always null here, matching the other presenters that call
        // bindOtherAccount.
        userServiceImpl.bindOtherAccount(type,oauth,null )
            .excute(object : BaseSubscriber<BaseData>(mView) {
                override fun onNext(t: BaseData) {
                    super.onNext(t)
                    mView.onbindWxResult(t)
                }
            }, lifecycleProvider)
    }
}
