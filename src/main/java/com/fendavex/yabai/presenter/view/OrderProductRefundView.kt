/*
 * Optional callbacks, all with empty defaults, for an OrderRefundDetail list, a QiNiuToken and a
 * refund result carried as a String.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.OrderRefundDetail
import com.fendavex.yabai.data.entity.QiNiuToken

interface OrderProductRefundView : BaseView {

    fun onDataResult(result: List<OrderRefundDetail>) {}

    fun onTokenResult(result: QiNiuToken) {}

    fun onRefundResult(result: String) {}

}
