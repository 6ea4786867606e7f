/*
 * Presenter for the QR scan screen, with two user-service lookups, getActionApplyStatus and
 * checkIsSign, that each take the caller's token. Both return early when checkNetWork fails,
 * otherwise show loading, and pass the result to the view from onNext.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.CheckIsSignEntry
import com.fendavex.yabai.presenter.view.QRCodeScanView
import com.fendavex.yabai.service.impl.UserServiceImpl
import javax.inject.Inject

class QRCodeScanPresenter @Inject constructor() : BasePresenter<QRCodeScanView>() {

    @Inject lateinit var userServiceImpl: UserServiceImpl

    fun getActionApplyStatus(token: String, wave_scan_id: String){
        if (!checkNetWork())return
        mView.showLoading()
        // The status comes back as a bare Int and is forwarded unchanged, since this presenter
        // gives its values no meaning.
        excute(userServiceImpl.getActionApplyStatus(token, wave_scan_id), object : BaseSubscriber<Int>(mView) {
            override fun onNext(t: Int) {
                super.onNext(t)
                mView.onApplyResult(t)
            }
        }, lifecycleProvider)
    }

    fun checkIsSign(url: String, token: String){
        if (!checkNetWork())return
        mView.showLoading()
        // The url and token go to the service unchanged, and the whole CheckIsSignEntry is handed
        // to the view.
        excute(userServiceImpl.checkIsSign(url, token), object : BaseSubscriber<CheckIsSignEntry>(mView) {
            override fun onNext(t: CheckIsSignEntry) {
                super.onNext(t)
                mView.onCheckIsSignResult(t)
            }
        }, lifecycleProvider)
    }

}
