/*
 * Callbacks for switching brush time, follow results, show lists and fan lists, all with empty
 * default bodies.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.prinoza.baselibrary.rx.BaseData
import com.fendavex.yabai.data.entity.BrushShowFanData
import com.fendavex.yabai.data.entity.ShowData

interface BlossomShowPersonView : BaseView {
    fun onSwitchBrushTimeResult(result: BaseData) {}
    fun onGuanzhuResult(result: BaseData) {}
    fun onShowListResult(result: ShowData) {}
    fun onShowFanListResult(result: List<BrushShowFanData>) {}

}
