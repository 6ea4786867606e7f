/*
 * Feeds the search screen from two services. getSearchData loads search data from the index
 * service, and getSearchList pages store results for a keyword and the x and y strings through the
 * shopping service. Both go through excute with lifecycleProvider, and they reach the view only if
 * checkNetWork() passes.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.SearchData
import com.fendavex.yabai.data.entity.StoreResult
import com.fendavex.yabai.presenter.view.SearchView
import com.fendavex.yabai.service.impl.IndexServiceImpl
import com.fendavex.yabai.service.impl.ShoppingServiceImpl
import javax.inject.Inject

class SearchPresenter @Inject constructor():
        BasePresenter<SearchView>() {

    @Inject
    lateinit var indexServiceImpl: IndexServiceImpl

    @Inject
    lateinit var shoppingServiceImpl: ShoppingServiceImpl


    fun getSearchData(){
        if(checkNetWork()){
            // false is passed as BaseSubscriber's second argument and showLoading is skipped,
            // unlike the list search below.
            excute(indexServiceImpl.getSearchData(),object:BaseSubscriber<List<SearchData>>(mView,false){
                override fun onNext(t: List<SearchData>) {
                    super.onNext(t)
                    mView.onSearchResult(t)
                }
            },lifecycleProvider)
        }
    }

    fun getSearchList(keyword:String, x: String, y: String, page: Int){
        if(checkNetWork()){
            mView.showLoading()
            // x and y are strings sent unchanged, and the results arrive as a plain
            // List<StoreResult> handed whole to onSearchListResult.
            excute(shoppingServiceImpl.getSearchList(keyword,x,y,page),object:BaseSubscriber<List<StoreResult>>(mView){
                override fun onNext(t: List<StoreResult>) {
                    super.onNext(t)
                    mView.onSearchListResult(t)
                }
            },lifecycleProvider)
        }
    }

}
