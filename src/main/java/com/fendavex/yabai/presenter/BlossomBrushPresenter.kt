/*
 * Presenter for a BlossomBrushView, holding three injected service implementations. Every public
 * method first returns early when checkNetWork() is false, and most of them then call
 * mView.showLoading(). Only shareTask() hands a request to excute, together with a BaseSubscriber
 * built on mView and the presenter's lifecycleProvider.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.presenter.view.BlossomBrushView
import com.fendavex.yabai.service.impl.BlossomServiceImpl
import com.fendavex.yabai.service.impl.ShoppingServiceImpl
import com.fendavex.yabai.service.impl.UserServiceImpl
import javax.inject.Inject

class BlossomBrushPresenter @Inject constructor() : BasePresenter<BlossomBrushView>() {
    /**
     * These lateinit services are set by field injection after construction, so reading one before
     * the injector runs throws.
     */
    @Inject
    lateinit var blossomServiceImpl: BlossomServiceImpl
    @Inject
    lateinit var shoppingServiceImpl: ShoppingServiceImpl
    @Inject
    lateinit var userServiceImpl: UserServiceImpl


    fun getGoodDetail(goods_id: String, token: String) {
        if (!checkNetWork()) return
        mView.showLoading()

    }

    /**
     * Unlike the other methods that take a goods_id, this one does not call showLoading() after
     * the network check.
     */
    fun getSpecInfo(goods_id: Int, goods_type_id: String) {
        if (!checkNetWork()) return

    }

    fun getGoodEvaluate(goods_id: String) {
        if (!checkNetWork()) return
        mView.showLoading()

    }

    fun collectGood(goods_id: String, token: String) {
        if (!checkNetWork()) return
        mView.showLoading()

    }

    fun addToShoppingCart(goods_id: String, goods_num: String, token: String, goods_type_id: String) {
        if (!checkNetWork()) return
        mView.showLoading()

    }

    fun shareTask() {
        if (!checkNetWork()) return
        // The response reaches only super.onNext, and mView gets no dedicated callback for it.
        excute(userServiceImpl.shareTask(), object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)

            }
        }, lifecycleProvider)
    }
}
