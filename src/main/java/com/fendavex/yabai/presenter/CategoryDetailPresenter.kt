/*
 * Loads one case by category id, pages through its comments and submits new comments, all through
 * the shopping service, and hands each result to the attached CategoryDetailView. All three
 * methods follow the same order: return early if the network check fails, show loading, subscribe
 * with lifecycleProvider, then call the base onNext before the view callback.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.CaseComment
import com.fendavex.yabai.data.entity.CaseInfo
import com.fendavex.yabai.data.entity.ResultListData
import com.fendavex.yabai.presenter.view.CategoryDetailView
import com.fendavex.yabai.service.impl.ShoppingServiceImpl
import javax.inject.Inject

class CategoryDetailPresenter @Inject constructor() : BasePresenter<CategoryDetailView>() {
    @Inject
    lateinit var shoppingServiceImpl: ShoppingServiceImpl

    fun getCaseDetail(category_id: Int) {
        if (!checkNetWork()) return
        mView.showLoading()
        shoppingServiceImpl.getCaseDetail(category_id).excute(object : BaseSubscriber<CaseInfo>(mView) {
            override fun onNext(t: CaseInfo) {
                super.onNext(t)
                mView.onCaseResult(t)
            }
        },lifecycleProvider)
    }

    /**
     * p is passed to the service unchanged. The view receives only t.list, so any other fields of
     * the ResultListData response are dropped here.
     */
    fun getCaseComment(case_id: Int, p: Int) {
        if (!checkNetWork()) return
        mView.showLoading()
        shoppingServiceImpl.getCaseComment(case_id, p).excute(object : BaseSubscriber<ResultListData<CaseComment>>(mView) {
            override fun onNext(t: ResultListData<CaseComment>) {
                super.onNext(t)
                mView.onCommentListResult(t.list)
            }

        },lifecycleProvider)
    }

    /**
     * pid is sent with case_id and content. The view then gets the CaseComment the server returns,
     * not the text it was given.
     */
    fun Comment(case_id: Int, pid: Int, content: String) {
        if (!checkNetWork()) return
        mView.showLoading()
        shoppingServiceImpl.submitComment(case_id, pid, content).excute(object : BaseSubscriber<CaseComment>(mView) {
            override fun onNext(t: CaseComment) {
                super.onNext(t)
                mView.onSubmitResult(t)
            }

        },lifecycleProvider)
    }
}
