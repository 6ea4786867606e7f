/*
 * Callbacks for an OrderVirtualDetail, the OrderGoodItem list, a QiNiuToken and the evaluation
 * response. All have empty defaults, so each is optional to override.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.prinoza.baselibrary.rx.BaseData
import com.fendavex.yabai.data.entity.OrderGoodItem
import com.fendavex.yabai.data.entity.OrderVirtualDetail
import com.fendavex.yabai.data.entity.QiNiuToken

interface OrderEvaluateView : BaseView {

    fun onDataResult(result: OrderVirtualDetail) {}

    fun onEvaluateListResult(result: List<OrderGoodItem>) {}

    fun onTokenResult(result: QiNiuToken) {}

    fun onEvaluateResult(result: BaseData) {}

}
