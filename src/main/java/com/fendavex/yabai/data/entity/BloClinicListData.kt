package com.fendavex.yabai.data.entity

import java.io.Serializable

/**
 * 描述：行医列表
 */
data class BloClinicListData(
    var list: MutableList<BloClinicData>,
    var total: Int,
    var page: Int,
    var page_size: Int)
    :Serializable
