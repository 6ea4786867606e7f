package com.fendavex.yabai.data.entity

import java.io.Serializable

/**
 * 描述：推荐好货
 */
data class BloClinicHuiData(
    var goods_id: Int,
    var image: String,
    var goods_name:String,
    var sale_type: Int):
    Serializable
