/*
 * Lists the user's bank cards and deletes one by id, both through the user service. Each call
 * checks the network, shows loading and subscribes with excute. The list goes to onDataResult, and
 * a removal is reported through onDeleteCard.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.BankCard
import com.fendavex.yabai.presenter.view.BankCardView
import com.fendavex.yabai.service.impl.UserServiceImpl

import javax.inject.Inject

class BankCardPresenter @Inject constructor() : BasePresenter<BankCardView>() {
    @Inject
    lateinit var userServiceImpl: UserServiceImpl

    fun getBanks() {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        userServiceImpl.getBanks().excute(object : BaseSubscriber<List<BankCard>>(mView) {
            override fun onNext(t: List<BankCard>) {
                super.onNext(t)
                mView.onDataResult(t)
            }
        }, lifecycleProvider)
    }

    fun deleteCard(cardId: Int) {
        if (!checkNetWork()) return
        mView.showLoading()
        userServiceImpl.deleteCard(cardId).excute(object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)
                // The reply body is ignored and the view gets the cardId captured from the call;
                // for example, deleteCard(7) ends in onDeleteCard(7).
                mView.onDeleteCard(cardId)
            }
        }, lifecycleProvider)
    }
}
