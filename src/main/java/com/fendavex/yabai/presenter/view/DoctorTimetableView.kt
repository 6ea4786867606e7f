/*
 * Single required callback that receives a list of DoctorTimetable entries.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.DoctorTimetable

interface DoctorTimetableView : BaseView {
    fun onResult(result: List<DoctorTimetable>)
}
