package com.fendavex.yabai.data.entity

/**
 * 消费券获取的数据
 * @property order_goods_id String
 * @property order_sn String
 * @property goods_image String
 * @property goods_name String
 * @property sale_price String
 * @property total_price String
 * @property goods_xdb Int
 * @property total_xdb Int
 * @property spec_key_name String
 * @property goods_num String
 * @property add_time String
 * @property pay_name String
 * @property add_date String
 * @constructor
 */
data class ChargeOffOrderDetail(
    var order_goods_id: String,
    var order_sn: String,
    var goods_image: String,
    var goods_name: String,
    var sale_price: String,
    var total_price: String,
    var goods_xdb: Int,
    var total_xdb: Int,
    var spec_key_name: String,
    var goods_num: String,
    var add_time: String,
    var pay_name: String,
    var add_date: String
)
