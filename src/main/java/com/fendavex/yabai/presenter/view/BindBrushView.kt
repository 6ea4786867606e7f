/*
 * Single callback with the raw BaseData from binding, whose default body does nothing.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.prinoza.baselibrary.rx.BaseData

interface BindBrushView : BaseView {
    fun onBindBrushResult(t: BaseData) {}
}
