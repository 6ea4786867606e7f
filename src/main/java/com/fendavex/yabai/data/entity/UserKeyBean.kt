/*
 * Serializable data class that pairs a user's nickname with head_pic.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

data class UserKeyBean(
    var nickname: String,
    var head_pic: String
) : Serializable
