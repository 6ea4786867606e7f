/*
 * Submits an application carrying a description, a seller name, two image values and a type, and
 * fetches a QiNiuToken from the user service. Both requests follow the same steps: a network
 * check, then showLoading, then excute with a BaseSubscriber tied to mView and lifecycleProvider.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.QiNiuToken
import com.fendavex.yabai.presenter.view.ApplyForBusinessView
import com.fendavex.yabai.service.impl.UserServiceImpl

import javax.inject.Inject

class ApplyFoBusinessPresenter @Inject constructor() : BasePresenter<ApplyForBusinessView>() {

    @Inject
    lateinit var userServiceImpl: UserServiceImpl

    fun applyForBusiness(desc: String, seller_name: String, zizhi_image: String, logo: String,type:Int) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        userServiceImpl.applyForBusiness(desc, seller_name, zizhi_image, logo,type).excute(object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)
                // Only the reply's msg text goes to the view, not the whole BaseData.
                mView.onCommitResult(t.msg)
            }

        }, lifecycleProvider)

    }

    fun getQiNiuToken() {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        userServiceImpl.getQiNiuToken().excute(object : BaseSubscriber<QiNiuToken>(mView) {
            override fun onNext(t: QiNiuToken) {
                super.onNext(t)
                // The token goes to onTokenResult, a callback separate from the commit result.
                mView.onTokenResult(t)
            }
        }, lifecycleProvider)

    }
}
