/*
 * Abstract callbacks for a MallOrder list, cancel and delete outcomes and the three payment
 * results.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.MallOrder
import com.fendavex.yabai.data.entity.WxPayConfig

interface OrderMallView : BaseView {

    fun onDataResult(result: List<MallOrder>)

    fun onCancelResult()

    /**
     * Passes a position back with the String result, so the implementer can tell which entry it
     * refers to.
     */
    fun onDeleteResult(result: String, position: Int)

    //余额下单
    fun onBalanceResult()
    //wx下单
    fun onWxResult(result: WxPayConfig)
    //ali下单
    fun onAliResult(result: String)

}
