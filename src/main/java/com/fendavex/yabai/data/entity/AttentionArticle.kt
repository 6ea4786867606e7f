/*
 * Holds one article entry; read_num and dates are strings, is_video an Int.
 */
package com.fendavex.yabai.data.entity

data class AttentionArticle(
    var article_id: String,
    var title: String,
    var image: String,
    var publish_time: String,
    var read_num: String,
    var detail: String,
    var is_video: Int,
    var add_date: String
)
