package com.fendavex.yabai.data.entity

import java.io.Serializable

/**
 * 商品选择,比如颜色年龄等
 */
data class GoodOption(var id: Int, var name: String, var attrs: List<GoodOptionValue>) :
    Serializable
