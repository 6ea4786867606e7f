/*
 * Lists the saved addresses and deletes one by id for ChoseAddressView. Both go through the user
 * service in the same order: network check, loading, then subscribe.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.Address
import com.fendavex.yabai.presenter.view.ChoseAddressView
import com.fendavex.yabai.service.impl.UserServiceImpl
import javax.inject.Inject

class ChoseAddressPresenter @Inject constructor() : BasePresenter<ChoseAddressView>() {
    @Inject
    lateinit var userServiceImpl: UserServiceImpl


    fun getAddress() {
        if (!checkNetWork()) return
        mView.showLoading()
        userServiceImpl.getAddress().excute(object : BaseSubscriber<List<Address>>(mView) {
            override fun onNext(t: List<Address>) {
                super.onNext(t)
                mView.onResult(t)
            }

        },lifecycleProvider)
    }

    /**
     * position is never sent to the server. It is only handed back with the result so the view can
     * find the row that id came from. If the list changes between the call and the response, that
     * index may no longer match.
     */
    fun delAddress(id: Int, position: Int) {
        if (!checkNetWork()) return
        mView.showLoading()
        userServiceImpl.delAddress(id).excute(object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)
                mView.onDelResult(t, position)
            }
        },lifecycleProvider)
    }

}
