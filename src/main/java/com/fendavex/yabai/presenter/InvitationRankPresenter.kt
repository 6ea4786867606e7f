/*
 * Loads one page of the invitation ranking for an InvitationRankView. After a network check and
 * showLoading, it asks UserServiceImpl for page p with the given token and passes the resulting
 * list to onDataResult.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.RankList
import com.fendavex.yabai.presenter.view.InvitationRankView
import com.fendavex.yabai.service.impl.UserServiceImpl

import javax.inject.Inject

class InvitationRankPresenter @Inject constructor() : BasePresenter<InvitationRankView>() {
    /**
     * 邀请排行
     */
    @Inject
    lateinit var userServiceImpl:UserServiceImpl
    fun getInviteRankList(token:String,p:Int){
        if (!checkNetWork()) return
        mView.showLoading()
        // token and p reach the service unchanged; no page bounds are checked here.
        userServiceImpl.getInviteRankList(token,p).excute(object : BaseSubscriber<List<RankList>>(mView){
            override fun onNext(t: List<RankList>) {
                super.onNext(t)
                mView.onDataResult(t)
            }
        },lifecycleProvider)
    }
}
