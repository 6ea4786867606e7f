/*
 * Fetches one page of BrowserInfo entries through ShoppingServiceImpl and hands the list to
 * MyBrowserView once the request succeeds. The injected service and mView are used directly, so
 * both must be in place before getBrowserList is called.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.BrowserInfo
import com.fendavex.yabai.presenter.view.MyBrowserView
import com.fendavex.yabai.service.impl.ShoppingServiceImpl
import javax.inject.Inject

class MyBrowserPresenter @Inject constructor() : BasePresenter<MyBrowserView>() {

    @Inject
    lateinit var shoppingServiceImpl:ShoppingServiceImpl

    fun getBrowserList(page:Int){
        // If checkNetWork returns false, the method returns before showLoading, so no loading
        // state appears and no request starts.
        if(!checkNetWork())return
        mView.showLoading()
        shoppingServiceImpl.getBrowserList(page).excute(object:BaseSubscriber<List<BrowserInfo>>(mView){
            override fun onNext(t: List<BrowserInfo>) {
                super.onNext(t)
                mView.onGetBrowserResult(t)
            }
        },lifecycleProvider)
    }
}
