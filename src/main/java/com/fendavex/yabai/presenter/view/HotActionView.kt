/*
 * Delivers hospital areas, HotAction lists, a HotActionDetail and String outcomes to a screen, and
 * the first two callbacks can be left out.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.HospitalArea
import com.fendavex.yabai.data.entity.HotAction
import com.fendavex.yabai.data.entity.HotActionDetail

interface HotActionView : BaseView {
    fun onHospitalResult(result: List<HospitalArea>) {

    }

    fun onResult(result: List<HotAction>) {

    }

    /**
     * The four callbacks from here on have no default body, so every implementer must override
     * them.
     */
    fun onBaomin(result: String)

    fun onGuanzhu(result: String)

    fun onAddShare(result: String)

    fun onActionDetail(result: HotActionDetail)
}
