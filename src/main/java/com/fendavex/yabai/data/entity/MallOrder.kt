/*
 * Holds one mall order row with goods, price, status and delivery fields, for display in a
 * multi-type list.
 */
package com.fendavex.yabai.data.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

data class MallOrder(
    var order_sn: String,
    var order_date: String,
    var goods_image: String,
    var goods_name: String,
    var goods_id: String,
    var info: String,
    var sale_price: String,
    var sale_xdb: Int,
    var sale_jf: Int,
    var order_goods_id: String,
    var order_status: Int,
    var order_type: Int,
    var goods_num: String,
    var is_send:Int,
    var delivery_type:Int,
    var delivery_cost:String,
    var doctor_id:String
):MultiItemEntity{
    /**
     * The adapter reads order_type as the view type, so orders with the same order_type share a
     * layout.
     */
    override fun getItemType(): Int = order_type
}
