/*
 * Top-level goods category with a mutable selection flag and a mutable list of child categories.
 */
package com.fendavex.yabai.data.entity

data class ShoppingCategory (
    var goods_cate_id: Int ,
    var cate_name: String ,
    var select: Boolean,
    var child: MutableList<ShoppingCategoryChild>
)
