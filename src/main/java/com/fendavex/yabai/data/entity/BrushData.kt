/*
 * Holds a brush record in sixteen mutable fields; its state is a String, unlike the Int state in
 * BrushChangeData.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

data class BrushData(
    var id: Int,
    var user_id: Int,
    var mac: String,
    var type: Int,
    var goods_id: Int,
    var color: String,
    var state: String,
    var model: Int,
    var version: String,
    var mode: Int,
    var strength: Int,
    var protect: Int,
    var time: Int,
    var replace_at: Long,
    var created_at: Long,
    var updated_at: Long
) : Serializable
