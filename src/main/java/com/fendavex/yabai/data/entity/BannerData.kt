/*
 * Serializable minimal banner reference that carries only an id and a type.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

data class BannerData(
    var id:Int,
    var type:Int
):Serializable
