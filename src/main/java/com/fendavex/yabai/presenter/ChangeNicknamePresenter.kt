/*
 * Sends a new nickname through the user service. On success the view is told only that the change
 * went through, with no response data.
 */
package com.fendavex.yabai.presenter

import com.prinoza.baselibrary.ext.excute
import com.prinoza.baselibrary.presenter.BasePresenter
import com.prinoza.baselibrary.rx.BaseData
import com.prinoza.baselibrary.rx.BaseSubscriber
import com.fendavex.yabai.presenter.view.ChangeNicknameView
import com.fendavex.yabai.service.impl.UserServiceImpl
import javax.inject.Inject

class ChangeNicknamePresenter @Inject constructor() : BasePresenter<ChangeNicknameView>() {
    @Inject
    lateinit var userServiceImpl: UserServiceImpl

    fun changeNickname(nickname: String) {
        // Returning here means no loading indicator is shown and no view callback fires.
        if (!checkNetWork()) return

        mView.showLoading()
        userServiceImpl.changeNickname(nickname).excute(object : BaseSubscriber<BaseData>(mView){
            override fun onNext(t: BaseData) {
                super.onNext(t)
                mView.onChangeResult()
            }
        },lifecycleProvider)
    }
}
