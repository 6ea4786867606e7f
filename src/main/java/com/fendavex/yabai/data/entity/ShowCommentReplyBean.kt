/*
 * Carries one comment reply as a mutable, Serializable record; add_time is a Long while every
 * other numeric field is an Int.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

data class ShowCommentReplyBean(
    var id: Int,
    var pid: Int,
    var user_id: Int,
    var show_id: Int,
    var content: String,
    var username: String,
    var head_pic: String,
    var add_time: Long
): Serializable
