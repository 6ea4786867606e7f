/*
 * Drives the withdrawal screen: it submits withdrawals in two forms, binds a WeChat account and
 * reloads user data, reporting to WithdrawView. Every method returns early when checkNetWork() is
 * false and subscribes through excute with lifecycleProvider, calling super.onNext before the view
 * callback. Both withdrawal paths report to the same onResult callback, so the view cannot tell
 * which one answered.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.UserData
import com.fendavex.yabai.presenter.view.WithdrawView
import com.fendavex.yabai.service.impl.UserServiceImpl
import javax.inject.Inject

class WithdrawPresenter @Inject constructor() : BasePresenter<WithdrawView>() {

    @Inject
    lateinit var userServiceImpl: UserServiceImpl

    /**
     * The bank-card path sends deposit_money as a String, while commitWithdrawByThree takes a
     * Long.
     */
    fun commitWithdraw(token: String,bank_numb: String,car_id:String,deposit_money:String){
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        userServiceImpl.commitWithdraw(token,bank_numb,car_id,deposit_money).excute(object :BaseSubscriber<BaseData>(mView){
            override fun onNext(t: BaseData) {
                super.onNext(t)
                mView.onResult(t)
            }
        },lifecycleProvider)
    }
    /**
     *提现
     */
    fun commitWithdrawByThree(type: Int, deposit_money:Long) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        userServiceImpl.commitWithdrawByThree(type,deposit_money)
            .excute(object : BaseSubscriber<BaseData>(mView) {
                override fun onNext(t: BaseData) {
                    super.onNext(t)
                    mView.onResult(t)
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
                    // The WeChat binding result goes to onBindOtherAccount.
                    mView.onBindOtherAccount(t)
                }
            }, lifecycleProvider)
    }
    fun getUserInfo(){
        if (!checkNetWork()) {
            return
        }
        // This reload runs without showLoading, unlike the other methods in this class.
        userServiceImpl.getUserInfo()
            .excute(object : BaseSubscriber<UserData>(mView) {
                override fun onNext(t: UserData) {
                    super.onNext(t)
                    mView.onDataResult(t)
                }
            }, lifecycleProvider)
    }
}
