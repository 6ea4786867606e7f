/*
 * A category holding its child categories; equality compares the child lists element by element.
 */
package com.fendavex.yabai.data.entity

data class DoctorCateResult(
    var cate_id: String,
   var cate_name: String,
    var select: Boolean,
    var child: List<DoctorCateChild>
)
