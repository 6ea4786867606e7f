/*
 * Mutable data class holding qrcode, prize name, prize image, add_date, state text and an Int
 * get_type.
 */
package com.fendavex.yabai.data.entity

data class WinGood(
    var qrcode: String,
    var get_type: Int,
    var prize_image: String,
    var prize_name: String,
    var add_date: String,
    var state: String
)
