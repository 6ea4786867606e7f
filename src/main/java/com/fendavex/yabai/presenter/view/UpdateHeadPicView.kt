/*
 * Requires handling a QiNiuToken and two String results, while the UserData callback and both
 * BaseData callbacks default to no-ops, so implementers override them only when needed.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.prinoza.baselibrary.rx.BaseData
import com.fendavex.yabai.data.entity.QiNiuToken
import com.fendavex.yabai.data.entity.UserData

interface UpdateHeadPicView : BaseView {
    fun onTokenResult(result: QiNiuToken)

    fun onUpdateResult(result: String)

    fun onLoginOutResult(result: String)

    fun onUserInfoResult(result: UserData) {

    }

    fun onbindWxResult(result: BaseData) {

    }

    fun onBindOtherAccount(result: BaseData) {

    }
}
