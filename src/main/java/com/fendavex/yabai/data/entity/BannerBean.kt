/*
 * Serializable mutable banner item holding a title, a type, a source, a value and an h5_title.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

data class BannerBean(
    var id: Int,
    var title: String,
    var type: Int,
    var src: String,
    var value: String,
    var h5_title: String
):Serializable
