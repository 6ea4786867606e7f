/*
 * Pairs a token string with a UserData value in one mutable data class.
 */
package com.fendavex.yabai.data.entity

data class LoginData(
    var token: String,
    var user: UserData
)
