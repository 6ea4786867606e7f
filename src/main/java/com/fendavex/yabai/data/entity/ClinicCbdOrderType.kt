/*
 * Data holder pairing a mutable integer count with a cbd string.
 */
package com.fendavex.yabai.data.entity

data class ClinicCbdOrderType(
    var count: Int,
    var cbd: String
)
