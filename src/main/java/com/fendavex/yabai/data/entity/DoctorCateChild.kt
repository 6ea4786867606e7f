/*
 * A category entry whose select flag is part of its equality.
 */
package com.fendavex.yabai.data.entity

data class DoctorCateChild(
    var cate_id: String,
    var cate_name: String,
    var select: Boolean
)
