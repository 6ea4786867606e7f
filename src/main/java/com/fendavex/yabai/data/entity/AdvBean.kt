/*
 * Carries one advertisement record: its ids, an integer value and a link.
 */
package com.fendavex.yabai.data.entity

data class AdvBean(
    var ad_id: String,
    var ad_type_id: Int,
    var value: Int,
    var h5_link: String
)
