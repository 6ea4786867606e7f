/*
 * Holds one doctor record as a data class with var fields, so equality covers all seventeen fields
 * and each can be reassigned later.
 */
package com.fendavex.yabai.data.entity

data class DoctorBean(
    var id: Int,
    var hospital_id: Int,
    var dep_id: Int,
    var rank: Int,
    var title: String,
    var outpatient: String,
    var realname: String,
    var avatar: String,
    var intro: String,
    var sold: Int,
    var price: Int,
    var focused: Int,
    var is_show: Int,
    var is_hot: Int,
    var sort: Int,
    var created_at: Int,
    var updated_at: Int
)
