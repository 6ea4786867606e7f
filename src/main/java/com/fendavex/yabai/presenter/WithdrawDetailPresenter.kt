/*
 * Fetches the details of one withdrawal log entry by token, type and de_id and passes the
 * WithdrawLogDetail to WithdrawDetailView. It shows loading first and sends nothing when
 * checkNetWork() is false.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.WithdrawLogDetail
import com.fendavex.yabai.presenter.view.WithdrawDetailView
import com.fendavex.yabai.service.impl.UserServiceImpl
import javax.inject.Inject

class WithdrawDetailPresenter @Inject constructor():BasePresenter<WithdrawDetailView>(){

    @Inject
    lateinit var userServiceImpl: UserServiceImpl

    fun getWithdrawLogDetail(token:String,type:Int,de_id:String){
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        // All three arguments go to the service unchanged, and no validation of de_id or token
        // happens here.
        userServiceImpl.getWithdrawLogDetail(token,type,de_id).excute(object :BaseSubscriber<WithdrawLogDetail>(mView){
            override fun onNext(t: WithdrawLogDetail) {
                super.onNext(t)
                mView.onResult(t)
            }
        },lifecycleProvider)

    }
}
