/*
 * Loads one page of withdrawal log entries for a WithdrawRecordView. It checks the network, shows
 * loading, then runs the service call through excute with the lifecycle provider.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.ResultListData
import com.fendavex.yabai.data.entity.WithdrawLog
import com.fendavex.yabai.presenter.view.WithdrawRecordView
import com.fendavex.yabai.service.impl.UserServiceImpl
import javax.inject.Inject

class WithdrawRecordPresenter @Inject constructor() :BasePresenter<WithdrawRecordView>(){
   @Inject
   lateinit var userServiceImpl: UserServiceImpl
   fun getWithdrawLog(type: Int, p: Int){
      // With no network the method returns before showLoading, so the view gets neither a loading
      // state nor a result.
      if(!checkNetWork())
         return
      mView.showLoading()
      excute(userServiceImpl.getWithdrawLog(type,p),object :BaseSubscriber<ResultListData<WithdrawLog>>(mView){
         override fun onNext(t: ResultListData<WithdrawLog>) {
            super.onNext(t)
            // The view gets only the list field of the paged result, after super.onNext has
            // received the whole wrapper.
            mView.onDataResult(t.list)
         }
      },lifecycleProvider)
   }
}
