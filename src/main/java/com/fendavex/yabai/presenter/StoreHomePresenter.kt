/*
 * Serves a store's home page for the StoreHomeView: the store's details, its goods by category and
 * its case list. Each method checks the network, shows loading and runs one ShoppingServiceImpl
 * request whose reply goes to a lifecycle-bound BaseSubscriber. The two list calls unwrap
 * ResultListData and pass on only its list, while the store info is passed whole. The seller id is
 * a nullable String for goods but an Int for the other two calls.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.CaseInfo
import com.fendavex.yabai.data.entity.GoodInfo
import com.fendavex.yabai.data.entity.ResultListData
import com.fendavex.yabai.data.entity.StoreInfoResult
import com.fendavex.yabai.presenter.view.StoreHomeView
import com.fendavex.yabai.service.impl.ShoppingServiceImpl

import javax.inject.Inject

/**
 * 商家主页并带分类
 */
class StoreHomePresenter @Inject constructor() : BasePresenter<StoreHomeView>(){

    @Inject
    lateinit var shoppingServiceImpl: ShoppingServiceImpl

    /**
     * category_id, seller_id and page are forwarded unchanged, so the caller keeps track of
     * paging.
     */
    fun getGoodsList(category_id: Int, seller_id: String?, page: Int){
        if (!checkNetWork())
            return
        mView.showLoading()
        shoppingServiceImpl.getGoodsList(category_id,seller_id,page).excute(object :
            BaseSubscriber<ResultListData<GoodInfo>>(mView){
            override fun onNext(t: ResultListData<GoodInfo>) {
                super.onNext(t)
                mView.onGoodResult(t.list)
            }
        },lifecycleProvider)
    }

    /**
     * A seller_id of 0 counts as no store. For example, getStoreInfo(0) returns before
     * showLoading, so no request is made and onResult is never called.
     */
    fun getStoreInfo(seller_id: Int){
        if(!checkNetWork()|| seller_id == 0)
            return
        mView.showLoading()
        shoppingServiceImpl.getStoreInfo(seller_id).excute(object :
            BaseSubscriber<StoreInfoResult>(mView){
            override fun onNext(t: StoreInfoResult) {
                super.onNext(t)
                mView.onResult(t)
            }
        },lifecycleProvider)
    }

    /**
     * category_id may be null and is forwarded as is; the page argument is fixed in this call
     * rather than taken from the caller.
     */
    fun getAnliData(category_id:Int?, seller_id: Int ){
        if(!checkNetWork())
            return
        mView.showLoading()
        shoppingServiceImpl.getAnliData(category_id,seller_id,1).excute(object :
            BaseSubscriber<ResultListData<CaseInfo>>(mView){
            override fun onNext(t: ResultListData<CaseInfo>) {
                super.onNext(t)
                mView.onAnliResult(t.list)
            }
        },lifecycleProvider)
    }

}
