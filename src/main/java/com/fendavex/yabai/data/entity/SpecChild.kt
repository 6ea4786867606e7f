/*
 * Holds one spec item with a mutable select flag; unlike the show types, it is not Serializable.
 */
package com.fendavex.yabai.data.entity

data class SpecChild(
    var id: String,
    var spec_id: String,
    var item: String,
    var select: Boolean
)
