/*
 * Value holder for one goods listing; price stays a String while is_zy and goods_xdb are Ints.
 */
package com.fendavex.yabai.data.entity

data class FollowGoods(
        var goods_id: String,
        var goods_name: String,
        var goods_price: String,
        var image: String,
        var seller_name: String,
        var is_zy: Int,
        var goods_xdb: Int
)
