/*
 * Puts today's Float totals for both sides of a pk side by side, with the Int pk_win_jf.
 */
package com.fendavex.yabai.data.entity

data class BrushScorePkResult(
    var my_total_today: Float, // 今日总积分
    var pk_nickname: String,
    var pk_head_pic: String,
    var pk_total_today: Float, // 今日总积分
    var pk_win_jf: Int,
    var is_first_blood_today: Boolean // 是否开荒
)
