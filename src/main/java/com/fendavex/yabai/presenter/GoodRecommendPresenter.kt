/*
 * Fetches one page of recommended goods and hands the goods list to the recommend view. Nothing is
 * shown or requested when checkNetWork fails; otherwise loading appears and excute binds the
 * request to lifecycleProvider.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.GoodInfo
import com.fendavex.yabai.data.entity.ResultListData
import com.fendavex.yabai.presenter.view.GoodRecommendView
import com.fendavex.yabai.service.impl.ShoppingServiceImpl
import javax.inject.Inject

class GoodRecommendPresenter @Inject constructor() : BasePresenter<GoodRecommendView>() {

    @Inject
    lateinit var shoppingServiceImpl: ShoppingServiceImpl


    fun getRecommendGoodsList(page: Int) {
        if (!checkNetWork()) {
            return
        }

        mView.showLoading()
        shoppingServiceImpl.getRecommendGoodsList(page).excute(
                object : BaseSubscriber<ResultListData<GoodInfo>>(mView) {
                    override fun onNext(t: ResultListData<GoodInfo>) {
                        super.onNext(t)
                        // Only t.list is passed on; the rest of the ResultListData wrapper stays
                        // here.
                        mView.onGetRecommendResult(t.list)
                    }
                },
                lifecycleProvider)
    }


}
