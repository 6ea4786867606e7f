package com.fendavex.yabai.data.entity

import java.io.Serializable

// The property's generated accessors are is_used() and set_used(int).
data class qrcode(
    var qrcode: String,
    var is_used: Int,
) :Serializable
