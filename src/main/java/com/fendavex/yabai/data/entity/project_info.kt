package com.fendavex.yabai.data.entity

/**
 * Holds image, project_name and goods_num, all mutable strings with value-based equality.
 */
data class project_info(
    var image: String,
    var project_name: String,
    var goods_num: String
) {

}
