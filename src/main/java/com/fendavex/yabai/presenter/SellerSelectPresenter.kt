/*
 * Loads filter options and a filtered seller list for the SellerSelectView. Each method makes one
 * request on indexServiceImpl, and the reply goes to a BaseSubscriber bound to lifecycleProvider.
 * Both methods first call checkNetWork and return silently when it fails, so the view then gets no
 * callback. Only the seller query calls showLoading; the filter data is fetched without it.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.data.filter.FilterData
import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.ResultListData
import com.fendavex.yabai.data.entity.StoreResult
import com.fendavex.yabai.presenter.view.SellerSelectView
import com.fendavex.yabai.service.impl.IndexServiceImpl
import com.fendavex.yabai.service.impl.ShoppingServiceImpl

import javax.inject.Inject

/**
 * 商家筛选
 */
class SellerSelectPresenter @Inject constructor() : BasePresenter<SellerSelectView>(){

    @Inject
    lateinit var indexServiceImpl: IndexServiceImpl
    @Inject
    lateinit var shoppingServiceImpl: ShoppingServiceImpl

    /**
     * Fetches the filter options and hands the whole FilterData to onFilterResult, without showing
     * a loading state first.
     */
    fun getFilterData(){
        if(!checkNetWork())
            return
        indexServiceImpl.getFilterData().excute(object : BaseSubscriber<FilterData>(mView){
            override fun onNext(t: FilterData) {
                super.onNext(t)
                mView.onFilterResult(t)
            }
        },lifecycleProvider)
    }

    /**
     * Every filter argument is forwarded in the same order, with the nullable ones passed
     * unchanged; only sort and page must always be given.
     */
    fun getSellerData(distance:String?, free:String?, district:String?,
                      cbd_id:String?, subway:String?, subway_stop_id:String?,
                      sort:Int, category_id:String?, day:String?,
                      shift:String?, page:Int){
        if(!checkNetWork())
            return
        mView.showLoading()
        indexServiceImpl.getSellerData(distance, free, district, cbd_id, subway, subway_stop_id,
            sort, category_id, day, shift, page)
                .excute(object : BaseSubscriber<ResultListData<StoreResult>>(mView){
                    // super.onNext runs before the view callback, so the base subscriber's
                    // handling comes first.
                    override fun onNext(t: ResultListData<StoreResult>) {
                        super.onNext(t)
                        // Only the list inside the paged ResultListData reaches the view; the
                        // wrapper's other fields are dropped here.
                        mView.onSellerResult(t.list)
                    }
                },lifecycleProvider)
    }
}
