/*
 * Abstract callbacks for an OrderDetail list, item confirmation and the three payment outcomes;
 * every one must be implemented.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.prinoza.baselibrary.rx.BaseData
import com.fendavex.yabai.data.entity.OrderDetail
import com.fendavex.yabai.data.entity.WxPayConfig

interface OrderListView : BaseView {

    fun onDataResult(result: List<OrderDetail>)

    /**
     * order_goods_id is passed back with the response to identify the confirmed item.
     */
    fun onConfirmResult(result: BaseData, order_goods_id: String)

    //余额下单
    fun onBalanceResult()
    //wx下单
    fun onWxResult(result: WxPayConfig)
    //ali下单
    fun onAliResult(result: String)

}
