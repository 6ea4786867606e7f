/*
 * Single required callback that delivers one doctor's DoctorInfo details.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.DoctorInfo

interface DoctorDetailView : BaseView {
    fun onDetailResult(result: DoctorInfo)
}
