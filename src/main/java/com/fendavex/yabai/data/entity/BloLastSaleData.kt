package com.fendavex.yabai.data.entity

import java.io.Serializable

/**
 * @Description:   最近销售
 */
data class BloLastSaleData(
    var nickname: String,
    var head_pic: String,
    var commission: String):Serializable
