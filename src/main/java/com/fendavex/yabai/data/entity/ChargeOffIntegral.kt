package com.fendavex.yabai.data.entity

/**
 * 消费券 数据
 * @property goods_name String
 * @property image String
 * @property order_sn String
 * @property num String
 * @property pay_name String
 * @property exchange_date String
 * @property score String
 * @constructor
 */
data class ChargeOffIntegral(
    var goods_name: String,
    var image: String,
    var order_sn: String,
    var num: String,
    var pay_name: String,
    var exchange_date: String,
    var score: String
)
