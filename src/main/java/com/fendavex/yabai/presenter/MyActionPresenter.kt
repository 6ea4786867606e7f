/*
 * Loads one page of MyAction entries for the screen bound to MyActionView. getMyAction checks the
 * network, shows loading and requests the list through userServiceImpl. It then passes the list on
 * after super.onNext.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.data.entity.MyAction
import com.fendavex.yabai.presenter.view.MyActionView
import com.fendavex.yabai.service.impl.UserServiceImpl
import javax.inject.Inject

class MyActionPresenter @Inject constructor() : BasePresenter<MyActionView>() {

    @Inject
    lateinit var userServiceImpl: UserServiceImpl

    /**
     * token and p go to the service exactly as received; this method does not check either one
     * before the request.
     */
    fun getMyAction(token: String, p: Int) {
        if (!checkNetWork()) return

        mView.showLoading()
        excute(userServiceImpl.getMyAction(token, p),
                object : BaseSubscriber<List<MyAction>>(mView) {
                    override fun onNext(t: List<MyAction>) {
                        super.onNext(t)
                        mView.onDataResult(t)
                    }
                }, lifecycleProvider)
    }
}
