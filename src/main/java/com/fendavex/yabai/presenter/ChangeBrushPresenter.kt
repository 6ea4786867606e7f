/*
 * Submits a change request with owner, phone, note and an images string, pages through earlier
 * requests, and fetches an upload token from the user service for ChangeBrushView. Unlike the
 * other presenters here, none of these methods calls mView.showLoading before subscribing. The
 * request and list calls go through blossomServiceImpl, while the token comes from
 * userServiceImpl.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.BrushChangeListData
import com.fendavex.yabai.data.entity.QiNiuToken
import com.fendavex.yabai.presenter.view.ChangeBrushView
import com.fendavex.yabai.service.impl.BlossomServiceImpl
import com.fendavex.yabai.service.impl.UserServiceImpl
import javax.inject.Inject

class ChangeBrushPresenter @Inject constructor() : BasePresenter<ChangeBrushView>() {
    @Inject
    lateinit var blossomServiceImpl: BlossomServiceImpl
    @Inject
    lateinit var userServiceImpl: UserServiceImpl


    fun changeBrush(owner: String, phone: String, note: String, images: String) {
        if (!checkNetWork()) return
        // The whole BaseData is handed to the view, so the view decides what to do with the
        // server's response.
        blossomServiceImpl.changeBrush(owner, phone, note, images).excute(object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)
                mView.onChangeBrushResult(t)
            }

        },lifecycleProvider)
    }

    fun getChangeBrushList(page: Int) {
        if (!checkNetWork()) return
        blossomServiceImpl.getChangeBrushList(page).excute(object : BaseSubscriber<BrushChangeListData>(mView) {
            override fun onNext(t: BrushChangeListData) {
                super.onNext(t)
                mView.onGetChangeBrushListResult(t)
            }

        },lifecycleProvider)
    }

    fun getQiNiuToken() {
        if (!checkNetWork()) return
        // This subscriber is built with a second argument of false, unlike the other two
        // subscribers in this file.
        userServiceImpl.getQiNiuToken().excute(object : BaseSubscriber<QiNiuToken>(mView, false) {
            override fun onNext(t: QiNiuToken) {
                super.onNext(t)
                mView.onTokenResult(t)
            }
        },lifecycleProvider)
    }
}
