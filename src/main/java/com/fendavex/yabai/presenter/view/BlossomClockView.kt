/*
 * Callbacks for listing clocks, a state change and a deletion, all empty by default.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.prinoza.baselibrary.rx.BaseData
import com.fendavex.yabai.data.entity.ClockData

interface BlossomClockView : BaseView {
    fun onGetClockList(t: List<ClockData>) {}
    fun onsetClockStateResult(t: BaseData) {}
    /**
     * Deletion results carry the time string back alongside the response.
     */
    fun onDelClockResult(t: BaseData, time: String) {}
}
