/*
 * Groups a mutable list of project_child entries with three price strings.
 */
package com.fendavex.yabai.data.entity

data class project(
    var list: MutableList<project_child>,
    var total_price: String,
    var remain_price: String,
    var total_sale_price: String
)
