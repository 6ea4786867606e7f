package com.fendavex.yabai.data.entity

/**
 * Generated equality covers all five fields, so identical entries are equal.
 */
data class CoinRecord(
    var type: String,//来源
    var use: String,//用于
    var value: Int,//数量
    var desc: String,//描述
    var created_at: Long//创建时间
)
