/*
 * Loads one page of coin records filtered by the type and use strings and hands only the record
 * list to WalletBillView. The loading indicator shows before the request, and nothing is sent when
 * checkNetWork() is false.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.CoinRecord
import com.fendavex.yabai.data.entity.ResultListData
import com.fendavex.yabai.presenter.view.WalletBillView
import com.fendavex.yabai.service.impl.UserServiceImpl
import javax.inject.Inject

class WalletBillPresenter @Inject constructor():BasePresenter<WalletBillView>(){

    @Inject
    lateinit var userServiceImpl: UserServiceImpl

    fun coinGetRecord(type:String,use:String,page:Int) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        userServiceImpl.coinGetRecord(type,use,page).excute(object : BaseSubscriber<ResultListData<CoinRecord>>(mView) {
            override fun onNext(t: ResultListData<CoinRecord>) {
                super.onNext(t)
                // Only t.list is passed on, so any other fields of the ResultListData wrapper are
                // discarded here.
                mView.onGetResult(t.list)
            }
        }, lifecycleProvider)

    }
}
