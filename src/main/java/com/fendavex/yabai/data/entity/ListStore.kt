/*
 * Holds one seller's integer id, name, logo and description as mutable properties.
 */
package com.fendavex.yabai.data.entity

data class ListStore(
    var seller_id: Int,
    var seller_name: String,
    var logo: String,
    var desc: String
)
