/*
 * Groups one mac string with seven Int readings into a Serializable data class, which compares by
 * value.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

data class BrushStatusData(var mac: String,var press: Int,var position: Int,var location: Int,var seconds: Int,var power: Int,var seq: Int,var state: Int):Serializable
