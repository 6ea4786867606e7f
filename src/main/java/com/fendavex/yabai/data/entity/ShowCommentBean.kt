package com.fendavex.yabai.data.entity

import java.io.Serializable

/**
 * A comment on a show video with its replies; add_time is in seconds. replies may be null.
 */
data class ShowCommentBean(
    var id: Int,
    var user_id: Int,
    var username: String,
    var head_pic: String,
    var content: String,
    var add_time: Long,
    var replies: List<ShowCommentReplyBean>?
) : Serializable
