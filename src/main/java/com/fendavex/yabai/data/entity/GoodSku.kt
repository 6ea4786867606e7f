package com.fendavex.yabai.data.entity

import java.io.Serializable

/**
 * 商品库存单位，多个选项的排列组合价格
 */
data class GoodSku(
    var id: Int,
    var goods_id: Int,
    var price: Int,
    var points: Int,
    var stock: Int,
    var attrs: List<Attrs>
) : Serializable
