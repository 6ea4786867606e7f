/*
 * Delivers a MyAction list through one required callback.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.MyAction

interface MyActionView : BaseView {
    fun onDataResult(result: List<MyAction>)
}
