/*
 * Two required callbacks deliver a refund String with an Int position, and a DoctorAppointed list.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.DoctorAppointed

interface MyAppointmentView : BaseView {
    fun onRefundResult(result: String, position: Int)

    fun onDataResult(result: List<DoctorAppointed>)
}
