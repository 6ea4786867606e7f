/*
 * Two required callbacks deliver a MotherClassroom list and a no-argument onDianZan signal.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.MotherClassroom

interface MotherClassroomView : BaseView {
    fun onResult(result: List<MotherClassroom>)

    fun onDianZan()
}
