/*
 * Adds or updates a bank card through the user service and reports the server's reply to the view.
 * Both methods stop early when checkNetWork() is false; otherwise they show loading and subscribe
 * through excute with lifecycleProvider. Unlike the address presenter, the whole BaseData reply is
 * handed to onCommitResult.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.presenter.view.AddBankCardView
import com.fendavex.yabai.service.impl.UserServiceImpl

import javax.inject.Inject

class AddBankCardPresenter @Inject constructor() : BasePresenter<AddBankCardView>() {

    @Inject
    lateinit var userServiceImpl: UserServiceImpl

    fun addBankCard(truename: String, bnak_name: String, bank_numb: String, bank_address: String) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        userServiceImpl.addBankCard(truename, bnak_name, bank_numb, bank_address).excute(object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)
                mView.onCommitResult(t)
            }
        }, lifecycleProvider)
    }

    /**
     * bankId picks the card to change; the other fields go through in the same order as in
     * addBankCard.
     */
    fun updateBankCard(bankId:Int,truename: String, bnak_name: String, bank_numb: String, bank_address: String) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        userServiceImpl.updateBankCard(bankId,truename, bnak_name, bank_numb, bank_address).excute(object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)
                mView.onCommitResult(t)
            }
        }, lifecycleProvider)
    }
}
