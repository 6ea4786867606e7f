package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.OrderDoctorDetail

/**
 * Abstract callbacks for loading an OrderDoctorDetail and for signalling that a commit finished.
 */
interface OrderDoctorEvaluateView : BaseView {

    fun onDetailResult(result: OrderDoctorDetail)

    fun onCommitResult()

}
