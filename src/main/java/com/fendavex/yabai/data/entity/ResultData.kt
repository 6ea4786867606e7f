/*
 * Holds one record: an id, points kept as a String, and a Long add_time.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

data class ResultData(var id: Int,
                      var points: String,
                      var add_time: Long
) : Serializable
