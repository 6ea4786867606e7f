/*
 * Mutable value holder for a user's ids, names, picture and diary count, the count kept as a
 * String.
 */
package com.fendavex.yabai.data.entity

data class FollowUser(
    var user_id: String,
    var username: String,
    var nickname: String,
    var head_pic: String,
    var publish_diary_num: String
)
