/*
 * Child category entry with a name and an image; its id is a String, while the parent category's
 * id is an Int.
 */
package com.fendavex.yabai.data.entity

data class ShoppingCategoryChild(
    var goods_cate_id: String,
    var cate_name: String,
    var image: String
)
