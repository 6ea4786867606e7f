/*
 * Callbacks for a score-goods exchange flow that receive the goods list and detail, order info,
 * the exchange outcome and the list of exchanged gifts.
 */
package com.fendavex.yabai.presenter.view

import com.prinoza.baselibrary.presenter.view.BaseView
import com.fendavex.yabai.data.entity.MyGift
import com.fendavex.yabai.data.entity.MyGiftOrder
import com.fendavex.yabai.data.entity.ScoreGoods
import com.fendavex.yabai.data.entity.ScoreGoodsDetail

/**
 * Every method has an empty default; onExchangeResult passes no data, so the call alone signals
 * success.
 */
interface ExchangeView : BaseView {
    /**
     * 获取商品列表
     */
    fun onGoodListResult(result: ScoreGoods) {}

    /**
     * 获取订单信息
     */
    fun onGiftInfoResult(result: MyGiftOrder){}

    /**
     * 获取商品详情
     */
    fun onGoodDetailResult(result: ScoreGoodsDetail) {}

    /**
     * 兑换成功
     */
    fun onExchangeResult(){}

    /**
     * 获取兑换列表
     */
    fun onGiftListResult(result: List<MyGift>){}
}
