/*
 * Holds a goods entry's id, name, image and inventory; here goods_xdb is a String, not an Int.
 */
package com.fendavex.yabai.data.entity

data class ListIntegralGood(
    var goods_id: String,
    var goods_name: String,
    var image: String,
    var goods_xdb: String,
    var inventory: String,
    var is_zy: Int
)
