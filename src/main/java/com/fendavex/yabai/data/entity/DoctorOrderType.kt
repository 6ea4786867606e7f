/*
 * Mutable pair of strings, order_type and sort, with value-based equality.
 */
package com.fendavex.yabai.data.entity

data class DoctorOrderType(
    var order_type: String,
    var sort: String
)
