/*
 * Optional callbacks deliver LuckDrawInfo, LuckDrawRecord lists, hospital areas, a LuckGift and a
 * String to a screen, and all default to empty bodies.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.HospitalArea
import com.fendavex.yabai.data.entity.LuckDrawInfo
import com.fendavex.yabai.data.entity.LuckDrawRecord
import com.fendavex.yabai.data.entity.LuckGift

interface LuckDrawView : BaseView {
    fun onLuckDrawInfo(result: LuckDrawInfo) {

    }

    fun onLuckDrawRecord(result: List<LuckDrawRecord>) {

    }

    fun onHospitalResult(result: List<HospitalArea>) {

    }

    /**
     * Receives a LuckGift entity, whereas onLuckDrawAction gets only a String.
     */
    fun onReceivePrize(result: LuckGift) {

    }

    fun onLuckDrawAction(result: String) {

    }
}
