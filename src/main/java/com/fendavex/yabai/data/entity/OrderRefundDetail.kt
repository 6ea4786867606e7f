/*
 * Holds one order's refund view as one Serializable value: buyer contact and address, payment,
 * amounts, delivery data, the seller and its item lines.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

/**
 * Every field is a non-null mutable var, and Java serialization also needs the seller and items
 * values to be serializable at runtime.
 */
data class OrderRefundDetail(var id: String, var trade_no: String, var type: Int, var seller_id: Int, var user_id: Int, var state: Int, var consignee: String, var mobile: String,
                  var province: String, var city: String, var district: String, var address: String, var note: String, var paid_by: String, var paid_at: String,
                  var total: Int, var coins: Int, var discount: Int, var real_total: Int, var delivery_type: String, var delivery_fee: Int, var delivery_name: String,
                  var delivery_sn: String, var is_evaluated: Int, var total_point: Int, var updated_at: Long, var created_at: Long, var seller: SellerInfo,
                  var items: List<OrderGoodItem>) : Serializable
