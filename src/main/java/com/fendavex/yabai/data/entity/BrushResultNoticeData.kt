/*
 * One brush notice entry; points stay a string, while add_time is kept as a Long.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

data class BrushResultNoticeData(
    var id: Int,
    var sub_user_id: Int,
    var nickname: String,
    var head_pic: String,
    var mac: String,
    var points: String,
    var active: Int,
    var add_time: Long
) : Serializable
