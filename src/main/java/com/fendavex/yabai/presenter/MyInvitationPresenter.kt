/*
 * Requests a page of MyInvitation records through UserServiceImpl and forwards the list to
 * MyInvitationView. Nothing is sent, and no loading is shown, when checkNetWork fails.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.MyInvitation
import com.fendavex.yabai.presenter.view.MyInvitationView
import com.fendavex.yabai.service.impl.UserServiceImpl
import javax.inject.Inject

class MyInvitationPresenter @Inject constructor() : BasePresenter<MyInvitationView>() {

    @Inject
    lateinit var userServiceImpl:UserServiceImpl

    /**
     * The token and page number p go to the service unchanged, and this method does not check
     * them.
     */
    fun getMyInvitation(token:String,p:Int){
        if(!checkNetWork())return
        mView.showLoading()
        userServiceImpl.getMyInvitation(token,p).excute(object:BaseSubscriber<List<MyInvitation>>(mView){
            override fun onNext(t: List<MyInvitation>) {
                super.onNext(t)
                mView.onDataResult(t)
            }
        },lifecycleProvider)

    }

}
