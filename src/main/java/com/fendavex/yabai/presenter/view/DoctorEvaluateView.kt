/*
 * Single required callback that receives a list of DoctorEvaluate entries.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.DoctorEvaluate

interface DoctorEvaluateView : BaseView {
    fun onResult(result: List<DoctorEvaluate>)
}
