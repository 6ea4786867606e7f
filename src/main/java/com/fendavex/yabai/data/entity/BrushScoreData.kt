/*
 * A Serializable score record whose points field is a String, unlike the Int day counts, and whose
 * positions field is a nested object.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

data class BrushScoreData(
    var nickname: String,
    var head_pic: String,
    var running_days: Int,
    var total_days: Int,
    var points: String, // 当前积分
    var positions: BrushScorePosition,
    var add_time: String
) : Serializable
