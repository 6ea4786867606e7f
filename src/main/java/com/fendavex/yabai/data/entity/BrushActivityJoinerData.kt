/*
 * Holds one joiner record as four mutable, Java-serializable values.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

data class BrushActivityJoinerData(
    var nickname: String,
    var head_pic: String,
    var points: String,
    var add_time: Long
) : Serializable
