/*
 * Runs a share task through the user service, and loads sale data plus paged paid and to-pay lists
 * through the blossom service. Each method returns early when checkNetWork() is false, then hands
 * the service call, a BaseSubscriber and lifecycleProvider to excute. The three blossom-service
 * requests call showLoading first and pass their results to one BlossomSaleView callback each.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.BloSaleData
import com.fendavex.yabai.data.entity.BrushSalePayedListData
import com.fendavex.yabai.presenter.view.BlossomSaleView
import com.fendavex.yabai.service.impl.BlossomServiceImpl
import com.fendavex.yabai.service.impl.ShoppingServiceImpl
import com.fendavex.yabai.service.impl.UserServiceImpl

import javax.inject.Inject

class BlossomSalePresenter @Inject constructor() : BasePresenter<BlossomSaleView>() {
    @Inject
    lateinit var blossomServiceImpl: BlossomServiceImpl

    @Inject
    lateinit var userServiceImpl: UserServiceImpl

    @Inject
    lateinit var shoppingServiceImpl: ShoppingServiceImpl

    fun shareTask() {
        if (!checkNetWork()) return
        excute(
            userServiceImpl.shareTask(),
            object : BaseSubscriber<BaseData>(mView) {
                // Nothing is forwarded to the view and no loading indicator is shown; onNext only
                // runs the base subscriber's handling.
                override fun onNext(t: BaseData) {
                    super.onNext(t)
                }
            },
            lifecycleProvider
        )
    }

    fun getGoodDetail(goods_id: String, token: String) {
        if (!checkNetWork()) return
    }

    fun getSaleData() {
        if (!checkNetWork())
            return
        mView.showLoading()
        excute(blossomServiceImpl.getSaleData(), object : BaseSubscriber<BloSaleData>(mView) {
            override fun onNext(t: BloSaleData) {
                super.onNext(t)
                mView.onGetSaleData(t)
            }
        }, lifecycleProvider)
    }

    /**
     * p is passed straight to the service, and this presenter keeps no page counter, so the caller
     * chooses which page to request.
     */
    fun getSalePayedList(p: Int) {
        if (!checkNetWork())
            return
        mView.showLoading()
        excute(blossomServiceImpl.getSalePayedList(p), object : BaseSubscriber<BrushSalePayedListData>(mView) {
            override fun onNext(t: BrushSalePayedListData) {
                super.onNext(t)
                mView.onGetPayedListResult(t)
            }
        }, lifecycleProvider)
    }

    fun getSaleToPayList(p: Int) {
        if (!checkNetWork())
            return
        mView.showLoading()
        // Both list requests share BrushSalePayedListData, but this one reports to
        // onGetToPayListResult rather than onGetPayedListResult, so the view can tell the two
        // lists apart.
        excute(blossomServiceImpl.getSaleToPayList(p), object : BaseSubscriber<BrushSalePayedListData>(mView) {
            override fun onNext(t: BrushSalePayedListData) {
                super.onNext(t)
                mView.onGetToPayListResult(t)
            }
        }, lifecycleProvider)
    }
}
