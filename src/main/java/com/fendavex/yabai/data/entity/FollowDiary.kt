/*
 * Mutable value holder for a diary entry's text, images and publish type, compared by all fields.
 */
package com.fendavex.yabai.data.entity

data class FollowDiary(
    var diary_id: String,
    var content: String,
    var head_pic: String,
    var add_date: String,
    var nickname: String,
    var image: List<String>,
    var publish_type: String
)
