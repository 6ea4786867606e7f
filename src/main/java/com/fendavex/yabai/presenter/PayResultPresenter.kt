/*
 * Loads recommended goods for a seller and hands the list to the view. If checkNetWork fails, it
 * returns before showing loading or making the request.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.GoodInfo
import com.fendavex.yabai.presenter.view.PayResultView
import com.fendavex.yabai.service.impl.ShoppingServiceImpl
import javax.inject.Inject

class PayResultPresenter @Inject constructor() : BasePresenter<PayResultView>() {

    @Inject lateinit var shoppingServiceImpl: ShoppingServiceImpl

    fun getRecommendGoods(sellerId: Int){
        if (!checkNetWork())return
        mView.showLoading()
        excute(shoppingServiceImpl.getRecommendGoods(sellerId), object : BaseSubscriber<List<GoodInfo>>(mView) {
            override fun onNext(t: List<GoodInfo>) {
                super.onNext(t)
                // The list is forwarded as received, so an empty list still reaches
                // onGetRecommend.
                mView.onGetRecommend(t)
            }
        }, lifecycleProvider)
    }


}
