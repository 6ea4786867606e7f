/*
 * Loads pages of collected GoodInfo and sends collect changes through ShoppingServiceImpl, then
 * forwards results to MyCollectView. Both methods follow the same steps: check the network, show
 * loading, run the call with excute, and call the view only after the base subscriber's onNext.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.GoodInfo
import com.fendavex.yabai.presenter.view.MyCollectView
import com.fendavex.yabai.service.impl.ShoppingServiceImpl
import javax.inject.Inject

class MyCollectPresenter @Inject constructor() : BasePresenter<MyCollectView>() {

    @Inject
    lateinit var shoppingServiceImpl: ShoppingServiceImpl

    fun getCollectGoodsList(page:Int){
        if(!checkNetWork())return
        mView.showLoading()
        shoppingServiceImpl.getCollectGoodsList(page).excute(object:BaseSubscriber<List<GoodInfo>>(mView){
            override fun onNext(t: List<GoodInfo>) {
                super.onNext(t)
                mView.onGetCollectResult(t)
            }
        },lifecycleProvider)
    }

    fun goodCollect(goodId:Int,like:Int){
        if(!checkNetWork())return
        mView.showLoading()
        shoppingServiceImpl.goodCollect(goodId,like).excute(object:BaseSubscriber<BaseData>(mView){
            override fun onNext(t: BaseData) {
                super.onNext(t)
                // The view gets goodId and like from this call's own arguments, not from the
                // BaseData reply, so it knows which item and value were sent.
                mView.onCollectResult(goodId,like)
            }
        },lifecycleProvider)
    }

}
