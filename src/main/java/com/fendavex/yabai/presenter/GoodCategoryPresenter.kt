/*
 * Loads one page of goods for a category and passes the items of the paged result to the category
 * view. A failed checkNetWork returns before loading is shown. Otherwise the request runs through
 * excute with lifecycleProvider, and onNext forwards t.list after the base subscriber's handling.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.ResultListData
import com.fendavex.yabai.data.entity.StoreResult
import com.fendavex.yabai.presenter.view.GoodCategoryView
import com.fendavex.yabai.service.impl.ShoppingServiceImpl
import javax.inject.Inject

class GoodCategoryPresenter @Inject constructor() : BasePresenter<GoodCategoryView>() {

    @Inject
    lateinit var shoppingServiceImpl: ShoppingServiceImpl


    /**
     * category_id is a String here and is passed to the service unchanged, together with page.
     */
    fun getGoodsByCatogery(category_id: String, page: Int) {
        if (!checkNetWork()) {
            return
        }

        mView.showLoading()
        shoppingServiceImpl.getGoodsByCatogery(category_id, page).excute(
                object : BaseSubscriber<ResultListData<StoreResult>>(mView) {
                    override fun onNext(t: ResultListData<StoreResult>) {
                        super.onNext(t)
                        mView.onSellerResult(t.list)
                    }
                },
                lifecycleProvider)
    }


}
