/*
 * Holds one record of a mac string and five Int values, serializable.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

data class BrushInfoData(
    var mac: String,
    var press: Int,
    var position: Int,
    var seconds: Int,
    var power: Int,
    var seq: Int
) : Serializable
