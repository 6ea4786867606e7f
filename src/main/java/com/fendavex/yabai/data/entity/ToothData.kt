/*
 * Mutable data class of eight fields that implements Serializable for Java serialization.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

data class ToothData(
    var id: Int,
    var user_id: Int,
    var habits: String,
    var type: String,
    var white: Int,
    var display: String,
    var created_at: Long,
    var updated_at: Long,
) : Serializable
