/*
 * A single abstract callback that receives an OrderXiDeDetail.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.OrderXiDeDetail

interface OrderXiDeDetailView : BaseView {

    fun onDataResult(result: OrderXiDeDetail)

}
