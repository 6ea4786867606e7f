/*
 * Callbacks for goods detail, paid and to-pay lists and sale data, all empty by default.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.BloSaleData
import com.fendavex.yabai.data.entity.BrushSalePayedListData
import com.fendavex.yabai.data.entity.GoodDetail

interface BlossomSaleView : BaseView {

    fun onDetailResult(result: GoodDetail){}

    fun onGetPayedListResult(result: BrushSalePayedListData) {}
    /**
     * The to-pay list uses the same BrushSalePayedListData type as the paid list.
     */
    fun onGetToPayListResult(result: BrushSalePayedListData) {}
    fun onGetSaleData(result: BloSaleData) {}
}
