/*
 * Sends a new or edited address to the user service and tells the view once the server replies.
 * Each method checks the network, calls showLoading on mView, then subscribes through excute with
 * a BaseSubscriber built from mView and with lifecycleProvider. Both add and update end in the
 * same onCommitResult call with no arguments, so the view cannot tell them apart.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.presenter.view.AddAddressView
import com.fendavex.yabai.service.impl.UserServiceImpl

import javax.inject.Inject

class AddAddressPresenter @Inject constructor() : BasePresenter<AddAddressView>() {
    /**
     * Filled in by field injection after construction; because it is lateinit, calling either
     * method before injection throws.
     */
    @Inject
    lateinit var userServiceImpl: UserServiceImpl

    fun addAddress( username: String, mobile: String, province: String, city: String, area: String, address: String, is_default: Int) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        userServiceImpl.addAddress(username, mobile, province, city, area, address, is_default).excute(object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)
                mView.onCommitResult()
            }
        }, lifecycleProvider)
    }
    /**
     * Same steps as addAddress, with addressId passed first to pick the address to change.
     */
    fun updateAddress(addressId:Int, username: String, mobile: String, province: String, city: String, area: String, address: String, is_default: Int) {
        if (!checkNetWork()) {
            return
        }
        mView.showLoading()
        userServiceImpl.updateAddress(addressId,username, mobile, province, city, area, address, is_default).excute(object : BaseSubscriber<BaseData>(mView) {
            override fun onNext(t: BaseData) {
                super.onNext(t)
                mView.onCommitResult()
            }
        }, lifecycleProvider)
    }
}
