/*
 * Holds one diary entry with author head_pic and nickname; image is a string list and each count
 * is a String.
 */
package com.fendavex.yabai.data.entity

data class AttentionUserDiary(
    var diary_id: String,
    var user_id: String,
    var goods_name: String,
    var content: String,
    var image: List<String>,
    var read_num: String,
    var like_num: String,
    var comment_num: String,
    var share_num: String,
    var collect_num: String,
    var head_pic: String,
    var nickname: String,
    var add_date: String
)
