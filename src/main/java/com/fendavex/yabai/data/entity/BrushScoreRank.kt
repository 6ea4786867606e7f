/*
 * Holds one rank entry: a user's id, nickname and head_pic, with total kept as a String.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

data class BrushScoreRank(var total: String,
                          var user_id: Int,
                          var nickname: String,
                          var head_pic: String) : Serializable
