/*
 * Optional callbacks deliver LoginData, OtherLoginData, UserData and a String reply to a send, and
 * each empty default ignores its result.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.LoginData
import com.fendavex.yabai.data.entity.OtherLoginData
import com.fendavex.yabai.data.entity.UserData

interface LoginView : BaseView {

    fun onLoginResult(result: LoginData) {

    }

    fun onOtherLoginResult(result: OtherLoginData) {

    }

    fun onSendResult(result: String) {

    }

    fun onDataResult(result: UserData) {

    }
}
