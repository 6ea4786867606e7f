/*
 * Required, parameterless callback that signals the nickname change completed.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView

interface ChangeNicknameView : BaseView {
    fun onChangeResult()
}
