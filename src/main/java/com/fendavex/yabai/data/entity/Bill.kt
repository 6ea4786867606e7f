/*
 * Holds one bill record; money and add_date are unparsed strings.
 */
package com.fendavex.yabai.data.entity

data class Bill(
    var log_id: String,
    var description: String,
    var money: String,
    var add_date: String
)
