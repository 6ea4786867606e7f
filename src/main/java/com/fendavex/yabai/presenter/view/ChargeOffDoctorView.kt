/*
 * Single required callback that delivers doctor charge-off details to every implementer.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.ChargeOffDoctorDetail

interface ChargeOffDoctorView : BaseView {
    fun onDoctorResult(result: ChargeOffDoctorDetail)
}
