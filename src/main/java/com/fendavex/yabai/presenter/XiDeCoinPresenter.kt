/*
 * Fetches coin records and user details for a XiDeCoinView. Each method checks the network first
 * and delivers its result through a BaseSubscriber passed to excute with the lifecycleProvider.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.CoinRecord
import com.fendavex.yabai.data.entity.ResultListData
import com.fendavex.yabai.data.entity.UserData
import com.fendavex.yabai.presenter.view.XiDeCoinView
import com.fendavex.yabai.service.impl.UserServiceImpl
import javax.inject.Inject

class XiDeCoinPresenter @Inject constructor() :BasePresenter<XiDeCoinView>(){
   @Inject
   lateinit var userServiceImpl: UserServiceImpl
   /**
    * 获取息币记录
    */
   fun coinGetRecord(type: String, use: String, p: Int){
      if(!checkNetWork())
         return
      // Only the record request calls showLoading, and getUserInfo below does not.
      mView.showLoading()
      excute(userServiceImpl.coinGetRecord(type,use,p),object :BaseSubscriber<ResultListData<CoinRecord>>(mView){
         override fun onNext(t: ResultListData<CoinRecord>) {
            super.onNext(t)
            // The view receives only the list inside the paged result, after super.onNext has seen
            // the whole wrapper.
            mView.onGetResult(t.list)
         }
      },lifecycleProvider)

   }
   /**
    * 获取用户详情信息
    */
   fun getUserInfo() {
      if(!checkNetWork())
         return
      // No loading state is shown here, and with no network the call returns without any callback.
      excute(userServiceImpl.getUserInfo(), object : BaseSubscriber<UserData>(mView) {
         override fun onNext(t: UserData) {
            super.onNext(t)
            mView.onDataResult(t)
         }
      }, lifecycleProvider)
   }
}
