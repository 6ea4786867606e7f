/*
 * Callbacks for hospital areas, the list, like, share and detail results. Every member has an
 * empty default body, so an implementer overrides only the ones its screen uses.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.BaoXi
import com.fendavex.yabai.data.entity.BaoxiDetail
import com.fendavex.yabai.data.entity.HospitalArea

interface BaoxiView : BaseView {
    fun onHospitalResult(result: List<HospitalArea>) {}

    fun onBaoxiListResult(result: List<BaoXi>) {}

    fun onBaoxiDianzan(result: String) {}

    fun onBaoxiAddShare(result: String) {}

    fun onBaoxiDetailResult(result: BaoxiDetail) {
    }
}
