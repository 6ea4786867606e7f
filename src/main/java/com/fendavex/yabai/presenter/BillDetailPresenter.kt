/*
 * Fetches the detail of one bill entry from the user service and passes the BillDetail to the
 * view.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.BillDetail
import com.fendavex.yabai.presenter.view.BillDetailView
import com.fendavex.yabai.service.impl.UserServiceImpl

import javax.inject.Inject

class BillDetailPresenter @Inject constructor() : BasePresenter<BillDetailView>() {
    @Inject
    lateinit var userServiceImpl: UserServiceImpl

    /**
     * token and log_id are passed to getBillLogDetail unchanged; with no network the method
     * returns before showLoading.
     */
    fun getBillLogDetail(token: String, log_id: String) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        userServiceImpl.getBillLogDetail(token, log_id).excute(object : BaseSubscriber<BillDetail>(mView) {
            override fun onNext(t: BillDetail) {
                super.onNext(t)
                // The BillDetail is handed over as received.
                mView.onDataResult(t)
            }
        }, lifecycleProvider)
    }
}
