package com.fendavex.yabai.data.entity

/**
 * One prize the user won. get_type 1 means sent out by the organiser, 2 means to be claimed; for
 * the latter status 0 is claimable, 1 claimed and anything else expired.
 */
data class LuckDrawRecord(
    var log_id: Int,
    var act_name: String,
    var prize_name: String,
    var prize_image: String,
    var add_date: String,
    var get_type: Int,
    var status: Int
)
