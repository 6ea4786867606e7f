/*
 * Holds one goods entry: its id, name, image, two prices, sale count, description and store count,
 * mostly as strings.
 */
package com.fendavex.yabai.data.entity

data class ListGood(
    var goods_id: String,
    var goods_name: String,
    var image: String,
    var goods_price: String,
    var sale_price: String,
    var sale_num: String,
    var goods_xdb: Int,
    var desc: String,
    var is_zy: Int,
    var store_count: String
)
