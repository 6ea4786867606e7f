package com.fendavex.yabai.data.entity

/**
 * 评论
 */
data class GoodEvaluate(
    var goods_comment_id: String,
    var user_id: String,
    var comment: String,
    var add_time: String,
    var score: String,
    var nickname: String,
    var head_pic: String
)
