/*
 * Holds a name, mobile and address; Serializable, so it can pass through Java serialization.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

data class address_info(
    var name:String,
    var mobile:String,
    var address:String
):Serializable
