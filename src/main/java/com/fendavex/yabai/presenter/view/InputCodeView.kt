/*
 * Two required callbacks deliver the String reply to a send and the BaseData reply to binding a
 * mobile.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.prinoza.baselibrary.rx.BaseData

interface InputCodeView : BaseView {
    fun onSendResult(result: String)

    fun onBindMobile(result: BaseData)
}
