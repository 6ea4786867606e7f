/*
 * Nine optional callbacks deliver Shock lists, ShockInfo, SignRecord lists, hospital areas and
 * several outcome signals to a screen, and each one has an empty default body.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.HospitalArea
import com.fendavex.yabai.data.entity.Shock
import com.fendavex.yabai.data.entity.ShockInfo
import com.fendavex.yabai.data.entity.SignRecord

interface LuckDrawIndexView : BaseView {
    fun onResult(result: List<Shock>) {

    }

    fun onInfoResult(result: ShockInfo) {

    }

    fun onRecordResult(result: List<SignRecord>) {

    }

    fun onApplyResult(result: String) {

    }

    fun onJoinResult() {

    }

    fun onIsApplyResult(result: String) {

    }

    /**
     * Carries an Int result, where the others here carry a String, an entity, a list or nothing.
     */
    fun onWaveTimeSubmitResult(result: Int) {

    }

    fun onIsBeginResult() {

    }

    fun onHospitalResult(result: List<HospitalArea>) {

    }
}
