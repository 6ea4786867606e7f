package com.fendavex.yabai.data.entity

import java.io.Serializable

/**
 * 商品选择值,如颜色对应列表中变体
 */
data class GoodOptionValue(
    var id: Int,
    var goods_id: Int,
    var option_id: Int,
    var value: String,
    var select: Boolean
) : Serializable
