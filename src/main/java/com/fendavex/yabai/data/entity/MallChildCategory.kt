/*
 * Holds a child category's id, name and image, all as mutable strings.
 */
package com.fendavex.yabai.data.entity

data class MallChildCategory(
    var goods_cate_id: String,
    var cate_name: String,
    var image: String
)
