package com.fendavex.yabai.data.entity

import java.io.Serializable

/**
 * 属性参数列表
 */
data class Attrs(
    var id: Int,
    var goods_id: Int,
    var option_id: Int,
    var value: String,
    var option: GoodOption
) : Serializable
