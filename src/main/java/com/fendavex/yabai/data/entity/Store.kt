/*
 * Holds a seller's id, name and logo, all as Strings; it is not Serializable.
 */
package com.fendavex.yabai.data.entity

data class Store(
    var seller_id: String,
    var seller_name: String,
    var logo:String,
)
