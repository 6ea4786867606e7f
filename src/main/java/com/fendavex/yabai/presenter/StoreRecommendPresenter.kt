/*
 * Loads three paged lists for the StoreRecommendView: recommended stores, ranked stores and ranked
 * doctors. Each method checks the network, shows loading, forwards the caller's page to
 * ShoppingServiceImpl and passes only the list from the paged reply to the view. Both store lists
 * share one callback, while doctors use another.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.DoctorInfo
import com.fendavex.yabai.data.entity.ResultListData
import com.fendavex.yabai.data.entity.SellerInfo
import com.fendavex.yabai.presenter.view.StoreRecommendView
import com.fendavex.yabai.service.impl.ShoppingServiceImpl

import javax.inject.Inject

class StoreRecommendPresenter @Inject constructor() : BasePresenter<StoreRecommendView>(){

    @Inject
    lateinit var shoppingServiceImpl: ShoppingServiceImpl

    /**
     * Returns before showLoading when the network check fails, so no request is made and no
     * callback follows.
     */
    fun getRecommendStoreList(page:Int){
        if (!checkNetWork()) return
        mView.showLoading()
        shoppingServiceImpl.getRecommendStoreList(page).excute(object :
            BaseSubscriber<ResultListData<SellerInfo>>(mView){
            override fun onNext(t: ResultListData<SellerInfo>) {
                super.onNext(t)
                mView.onGetRecommendResult(t.list)
            }
        },lifecycleProvider)
    }

    /**
     * Ranked stores arrive at the same onGetRecommendResult as recommended stores, so the view
     * cannot tell them apart by callback and has to track which list it asked for.
     */
    fun getRankStoreList(page: Int){
        if (!checkNetWork()) return
        mView.showLoading()
        shoppingServiceImpl.getRankStoreList(page).excute(object :
            BaseSubscriber<ResultListData<SellerInfo>>(mView){
            override fun onNext(t: ResultListData<SellerInfo>) {
                super.onNext(t)
                mView.onGetRecommendResult(t.list)
            }
        },lifecycleProvider)
    }

    /**
     * Doctors come back as DoctorInfo rather than SellerInfo, hence their own onGetDoctorResult
     * callback.
     */
    fun getRankDoctorList(page: Int) {
        if (!checkNetWork())
            return
        mView.showLoading()
        shoppingServiceImpl.getRankDoctorList(page).excute(object :
            BaseSubscriber<ResultListData<DoctorInfo>>(mView){
            override fun onNext(t: ResultListData<DoctorInfo>) {
                super.onNext(t)
                mView.onGetDoctorResult(t.list)
            }
        },lifecycleProvider)
    }

}
