/*
 * Serializable data class carrying a user's id, nickname, head_pic, token and an optional mac.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

data class UserH5Bean(
    var id: Int,
    var head_pic: String,
    var nickname: String,
    var mac: String?,
    var brush_jf: Float,
    var model: Int,
    var token: String
) : Serializable
