/*
 * Holds one bill line with style and type, every field a string.
 */
package com.fendavex.yabai.data.entity

data class BillDetail(
    var description: String,
    var money: String,
    var style: String,
    var type: String,
    var add_date: String
)
