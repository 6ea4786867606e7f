/*
 * Wraps one mutable UserData. Equality and hashCode delegate to UserData's own implementations.
 */
package com.fendavex.yabai.event

import com.fendavex.yabai.data.entity.UserData

data class LoginSuccessData(
        var data: UserData
)
