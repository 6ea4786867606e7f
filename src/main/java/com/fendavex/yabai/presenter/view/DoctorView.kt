/*
 * Four required callbacks feed a doctor screen with hospital areas, doctor categories, order types
 * and the main doctor result; none has a default body, so implementers must handle every one.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.DoctorCateResult
import com.fendavex.yabai.data.entity.DoctorOrderType
import com.fendavex.yabai.data.entity.DoctorResult
import com.fendavex.yabai.data.entity.HospitalArea

interface DoctorView : BaseView {
    fun onHospitalResult(result: List<HospitalArea>)
    fun onCateResult(result: List<DoctorCateResult>)
    fun onOrderTypeResult(result: List<DoctorOrderType>)
    fun onResult(result: DoctorResult)
}
