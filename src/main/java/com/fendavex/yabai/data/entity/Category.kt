/*
 * Describes a category whose mutable selected flag is carried along when it is serialized.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

data class Category (
    var id: Int,
    var name: String,
    var selected: Boolean,
    var src: String
) : Serializable
