/*
 * Serializable entry holding seckill_id and goods_id alongside price, stock, push_count, sold and
 * a nested GoodInfo.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

data class SecKillItem(
    var id: Int,
    var seckill_id: Int,
    var goods_id: Int,
    var price: Int,
    var stock: Int,
    var push_count: Int,
    var sold: Int,
    var goods: GoodInfo
):Serializable
