/*
 * Holds one share log record: commission, goods details, sharer nickname and give date as strings,
 * with is_give_money as an Int.
 */
package com.fendavex.yabai.data.entity

data class ShareGoods(
    var share_log_id: String,
    var commission: String,
    var is_give_money: Int,//是否已经奖励金额
    var goods_image: String,
    var goods_name: String,
    var total_price: String,
    var nickname: String,
    var head_pic: String,
    var give_date: String
)
