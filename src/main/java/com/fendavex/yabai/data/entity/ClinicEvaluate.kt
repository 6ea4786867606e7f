/*
 * Mutable record of one evaluation: user, order goods, two scores, content, nickname and head
 * picture.
 */
package com.fendavex.yabai.data.entity

data class ClinicEvaluate(
    var evaluation_id: Int,
    var user_id: Int,
    var order_goods_id: Int,
    var goods_score: Int,
    var service_score: Int,
    var content: String,
    var add_time: Long,
    var nickname: String,
    var head_pic: String
)
