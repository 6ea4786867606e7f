/*
 * Single required callback that receives the doctor list as DoctorInfo items.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.DoctorInfo

interface DoctorListView : BaseView {
    fun onGetDoctorResult(result: List<DoctorInfo>)
}
