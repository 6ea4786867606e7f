/*
 * Implementers must handle a BaseData result and a UserData result, while onBindOtherAccount
 * defaults to a no-op.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.prinoza.baselibrary.rx.BaseData
import com.fendavex.yabai.data.entity.UserData

interface WithdrawView : BaseView {
    fun onResult(result: BaseData)

    fun onDataResult(result: UserData)

    fun onBindOtherAccount(result: BaseData) {

    }
}
