/*
 * Pairs a name with a price, both held as mutable strings.
 */
package com.fendavex.yabai.data.entity

data class project_child(
    var name: String,
    var price: String
)
