/*
 * Optional callbacks deliver AppointmentBean lists, DoctorInfo lists and a raw BaseData reply to a
 * screen, and each one defaults to doing nothing.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.prinoza.baselibrary.rx.BaseData
import com.fendavex.yabai.data.entity.AppointmentBean
import com.fendavex.yabai.data.entity.DoctorInfo

interface IndexSellerView : BaseView {
    fun onDataResult(result: List<AppointmentBean>) {

    }

    fun onDoctorResult(result: List<DoctorInfo>) {

    }

    /**
     * Receives the BaseData wrapper itself rather than an unwrapped entity.
     */
    fun onChooseDoctorResult(result: BaseData) {

    }
}
