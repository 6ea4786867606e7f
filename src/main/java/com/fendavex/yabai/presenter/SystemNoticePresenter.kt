/*
 * Loads one page of messages for the SystemNoticeView after a network check and loading display,
 * then passes the list straight to onMsgResult.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.Message
import com.fendavex.yabai.presenter.view.SystemNoticeView
import com.fendavex.yabai.service.impl.UserServiceImpl

import javax.inject.Inject

class SystemNoticePresenter @Inject constructor() : BasePresenter<SystemNoticeView>(){


    @Inject
    lateinit var userServiceImpl: UserServiceImpl

    /**
     * token and page p go to UserServiceImpl as given; the reply is a plain List rather than a
     * ResultListData, so there is no wrapper to unwrap.
     */
    fun getMessages(token:String,p:Int){
        if(!checkNetWork())
            return
        mView.showLoading()
        userServiceImpl.getMessages(token,p).excute(object : BaseSubscriber<List<Message>>(mView){
            override fun onNext(t: List<Message>) {
                super.onNext(t)
                mView.onMsgResult(t)
            }
        },lifecycleProvider)
    }
}
