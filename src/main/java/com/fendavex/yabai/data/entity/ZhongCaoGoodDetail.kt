/*
 * Holds a goods name, a single image string and a list of banner image strings.
 */
package com.fendavex.yabai.data.entity

data class ZhongCaoGoodDetail(
    var goods_name:String,
    var image:String,
    var banner_image:List<String>,
)
