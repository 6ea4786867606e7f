/*
 * Implementers must handle UserData, while the BaseData callback defaults to doing nothing and is
 * optional.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.prinoza.baselibrary.rx.BaseData
import com.fendavex.yabai.data.entity.UserData

interface WalletView : BaseView {
    fun onDataResult(result: UserData)

    fun onbindWxResult(result: BaseData) {

    }
}
