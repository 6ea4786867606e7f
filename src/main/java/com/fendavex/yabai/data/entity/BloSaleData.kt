package com.fendavex.yabai.data.entity

import java.io.Serializable

/**
 * @Description:   销售数据
 */
data class BloSaleData
(
 var last:BloLastSaleData,
 var withdrawable: String,
 var sold: Int,
 var deposit: String,
 var rank:  MutableList<BloSaleRankData>):Serializable
