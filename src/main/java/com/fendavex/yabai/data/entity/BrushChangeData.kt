/*
 * Holds one change record; all fields are String, Int or Long, so it serializes.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

data class BrushChangeData(
    var id: Int,
    var user_id: Int,
    var owner: String,
    var phone: String,
    var add_time: Long,
    var note: String,
    var images: String,
    var state: Int,
    var reply: String
) : Serializable
