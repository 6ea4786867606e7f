/*
 * Pairs a user with a good and when it was added, plus the good's name, image, prices, points and
 * stock.
 */
package com.fendavex.yabai.data.entity

data class GoodWish(
    var id: Int,
    var user_id: Int,
    var goods_id: Int,
    var add_time: Long,
    var goods_name: String,
    var image: String,
    var goods_price: String,
    var sale_price: String,
    var goods_jf: Int,
    var inventory: String
)
