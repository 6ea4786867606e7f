/*
 * onRegisterResult is abstract; the two LoginData callbacks have empty defaults and are optional.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.LoginData

interface SetNewPwdView : BaseView {

    fun onRegisterResult()

    fun onDataResult(result: LoginData) {}

    fun onBindResult(result: LoginData) {}

}
