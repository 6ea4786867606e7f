/*
 * Drives an IndexView by sending requests through two injected services and handing each reply to
 * a matching view callback. Every method follows the same order: it returns early when
 * checkNetWork() fails, may call showLoading, and subscribes to the service result with excute,
 * using a BaseSubscriber built on mView and bound to lifecycleProvider. In onNext it calls super
 * before the view method. The methods share no state besides the view and the two services, so
 * callers can use them in any order, but mView must be attached and both fields injected first.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.data.filter.FilterData
import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.CaseInfo
import com.fendavex.yabai.data.entity.IndexData
import com.fendavex.yabai.data.entity.ResultListData
import com.fendavex.yabai.data.entity.SearchData
import com.fendavex.yabai.data.entity.StoreResult
import com.fendavex.yabai.presenter.view.IndexView
import com.fendavex.yabai.service.impl.IndexServiceImpl
import com.fendavex.yabai.service.impl.ShoppingServiceImpl

import javax.inject.Inject

class IndexFragmentPresenter @Inject constructor() : BasePresenter<IndexView>() {

    /**
     * Injected after construction; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var indexServiceImpl: IndexServiceImpl
    @Inject
    lateinit var shoppingServiceImpl: ShoppingServiceImpl

    fun getIndexData() {
        // When the network check fails, nothing is shown and no view callback fires, so the view
        // keeps its current state.
        if (!checkNetWork()) return
        mView.showLoading()
        indexServiceImpl.getIndexData().excute(object : BaseSubscriber<IndexData>(mView) {
            override fun onNext(t: IndexData) {
                super.onNext(t)
                mView.onResult(t)
            }
        }, lifecycleProvider)
    }

    /**
     * 获取附近商户
     */
    fun getSellerData(distance: String?, free: String?, district: String?, cbd_id: String?, subway: String?,
                      subway_stop_id: String?, sort: Int, category_id: String?) {
        if (!checkNetWork()) return
        mView.showLoading()
        // The last three arguments are fixed at null, null and 1, so callers cannot vary them
        // through this method.
        indexServiceImpl.getSellerData(distance, free, district, cbd_id, subway, subway_stop_id, sort, category_id,
                null, null, 1)
                .excute(object : BaseSubscriber<ResultListData<StoreResult>>(mView) {
                    override fun onNext(t: ResultListData<StoreResult>) {
                        super.onNext(t)
                        // Only the list inside the wrapper reaches the view; other fields of
                        // ResultListData are dropped here.
                        mView.onSellerResult(t.list)
                    }
                }, lifecycleProvider)
    }

    /**
     * 更多案例
     */
    fun getAnliData(category_id: Int?) {
        if (!checkNetWork()) return
        mView.showLoading()
        shoppingServiceImpl.getAnliData(category_id, null, 1)
                .excute(object : BaseSubscriber<ResultListData<CaseInfo>>(mView) {
                    override fun onNext(t: ResultListData<CaseInfo>) {
                        super.onNext(t)
                        mView.onAnliResult(t.list)
                    }
                }, lifecycleProvider)
    }

    /**
     * 点赞
     */
    fun zanAnwser(answerId: Int, zan: Int) {
        if (!checkNetWork()) return
        // No loading indicator is shown for this call, unlike getIndexData or getSellerData.
        shoppingServiceImpl.zanAnwser(answerId, zan)
                .excute(object : BaseSubscriber<BaseData>(mView) {
                    override fun onNext(t: BaseData) {
                        super.onNext(t)
                        // zan is passed back together with the reply so the view can tell which
                        // action this result answers.
                        mView.onAnswerZanResult(t, zan)
                    }
                }, lifecycleProvider)
    }

    /**
     * 搜索内容
     */
    fun getSearchData() {
        if (!checkNetWork()) return
        indexServiceImpl.getSearchData()
                .excute(object : BaseSubscriber<List<SearchData>>(mView, false) {
                    override fun onNext(t: List<SearchData>) {
                        super.onNext(t)
                        mView.onSearchResult(t)
                    }
                }, lifecycleProvider)
    }

    /**
     * 筛选项
     */
    fun getFilterData() {
        if (!checkNetWork()) return
        indexServiceImpl.getFilterData()
                .excute(object : BaseSubscriber<FilterData>(mView) {
                    override fun onNext(t: FilterData) {
                        super.onNext(t)
                        mView.onFilterResult(t)
                    }
                }, lifecycleProvider)
    }


}
