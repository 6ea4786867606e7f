package com.fendavex.yabai.data.entity

import java.io.Serializable

/**
 * 打卡日历数据
 */
data class ClockData(
    var id: Int,
    var state: Int,
    var time: String,
    var remark: String
) : Serializable
