/*
 * Holds one order attribute as a mutable name and value string pair, serializable through Java
 * serialization.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

data class OrderAttrs(
    var name: String,
    var value: String,
) : Serializable
