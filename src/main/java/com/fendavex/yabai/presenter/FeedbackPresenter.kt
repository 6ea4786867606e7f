/*
 * Sends feedback and reads the feedback list through the injected user service, and routes each
 * result to its own FeedbackView callback. Every method follows the same order: return silently if
 * checkNetWork fails, show loading, then subscribe through excute with lifecycleProvider.
 * Responses then arrive through a BaseSubscriber built on mView.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.BloFeedBackData
import com.fendavex.yabai.presenter.view.FeedbackView
import com.fendavex.yabai.service.impl.UserServiceImpl
import javax.inject.Inject

class FeedbackPresenter @Inject constructor() : BasePresenter<FeedbackView>() {


    /**
     * This is lateinit, so any method here throws if it is called before injection fills the
     * field.
     */
    @Inject
    lateinit var userServiceImpl: UserServiceImpl


    fun commitFeedback(token: String, title: String, content: String) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        userServiceImpl.commitFeedback(token, title, content).excute(
                object : BaseSubscriber<BaseData>(mView) {
                    override fun onNext(t: BaseData) {
                        super.onNext(t)
                        // Only the message text of the response is passed on, unlike addFeedback,
                        // which passes the whole BaseData.
                        mView.onCommitResult(t.msg)
                    }
                },
                lifecycleProvider
        )
    }


    fun getFeedbackList(page: Int) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        userServiceImpl.getFeedbackList(page).excute(
                object : BaseSubscriber<List<BloFeedBackData>>(mView) {
                    override fun onNext(t: List<BloFeedBackData>) {
                        super.onNext(t)
                        mView.onGetFeedBackListResult(t)
                    }
                },
                lifecycleProvider
        )
    }


    /**
     * Takes only the content, with no token or title, unlike commitFeedback. The view gets the
     * full response object in onAddResult.
     */
    fun addFeedback(content: String) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        userServiceImpl.addFeedback(content).excute(
                object : BaseSubscriber<BaseData>(mView) {
                    override fun onNext(t: BaseData) {
                        super.onNext(t)
                        mView.onAddResult(t)
                    }
                },
                lifecycleProvider
        )
    }
}
