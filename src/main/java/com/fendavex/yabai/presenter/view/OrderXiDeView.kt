/*
 * Callbacks for a MallOrder list and for cancel and delete outcomes, which are abstract; the two
 * balance callbacks have empty defaults.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.MallOrder

interface OrderXiDeView : BaseView {

    fun onDataResult(result: List<MallOrder>)

    fun onCancelResult()

    fun onDeleteResult(result: String, position: Int)

    //余额下单
    fun onBalanceResult() {}
    //余额下单
    fun onJfBalanceResult() {}

}
