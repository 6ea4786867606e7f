/*
 * Two required callbacks deliver UserData and the String from onDescResult.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.UserData

interface MineView : BaseView {
    fun onDataResult(result: UserData)

    fun onDescResult(result: String)
}
