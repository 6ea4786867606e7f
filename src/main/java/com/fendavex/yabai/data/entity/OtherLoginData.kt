/*
 * Carries a login type, a user id and LoginData; because it is Serializable, LoginData must be
 * serializable too.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

data class OtherLoginData(
    var type: Int,
    var user_id: String,
    var userinfo: LoginData
) : Serializable
