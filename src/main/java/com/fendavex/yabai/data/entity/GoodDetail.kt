/*
 * Carries the full detail of one good as a plain data holder, keeping prices and counts as strings
 * and flags as Int or Boolean values.
 */
package com.fendavex.yabai.data.entity

data class GoodDetail(
    var goods_id: String,
    var goods_name: String,
    var banner_image: List<String>,
    var goods_price: String,
    var sale_price: String = "0.0",
    var goods_xdb: Int,
    var goods_jf : Int,
    var sale_num: String = "0",
    var inventory: String = "0",
    var desc: String,
    var detail: String,
    var is_distribution: Int,
    var seller_id: String,
    var seller_name: String,
    var spec_info: List<GoodSpec>,
    var is_follow: Int,
    var image: String,
    var start_time: Int,
    var end_time: Int,
    var commission: String,
    var goods_num: String,
    var logo: String,
    var is_xdb_buy:Int,
    var activity_name: String? = "",
    var is_online: Int,
    var is_zy : Int,
    var is_wished: Boolean,
    var delivery: List<DeliveryBean>
)
