/*
 * Pairs a rec_id with one goods item's image, name, price and ID.
 */
package com.fendavex.yabai.data.entity

data class ZhongCaoGood(
    var rec_id: String,
    //商品信息
    var goods_image: String,
    var goods_name: String,
    var sale_price: String,
    //商品IDgoods_id
    var goods_id: String
)
