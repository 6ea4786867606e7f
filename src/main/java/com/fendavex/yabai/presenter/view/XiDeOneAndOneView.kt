/*
 * All nine callbacks default to empty bodies, so an implementer overrides only the ones it uses.
 * Four take lists (HospitalArea, HappyOneRoom, HappyOne, HappyOnePro), one takes a WxPayConfig,
 * three take Strings, and onBalanceResult takes no argument at all.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.HappyOne
import com.fendavex.yabai.data.entity.HappyOnePro
import com.fendavex.yabai.data.entity.HappyOneRoom
import com.fendavex.yabai.data.entity.HospitalArea
import com.fendavex.yabai.data.entity.WxPayConfig

interface XiDeOneAndOneView : BaseView {
    fun onHospitalAreaResult(result: List<HospitalArea>) {

    }

    fun onRoomResult(result: List<HappyOneRoom>) {

    }

    fun onHappyOneResult(result: List<HappyOne>) {

    }

    fun onProResult(result: List<HappyOnePro>) {

    }

    fun onWxResult(result: WxPayConfig) {

    }

    fun onAliResult(result:String){

    }
    fun onCommitResult(result: String) {

    }

    fun onGetRealMoneyResult(result: String) {

    }

    fun onBalanceResult() {

    }
}
