/*
 * Holds one goods line of an order, pointing to its parent OrderDetail plus lists of attributes
 * and appointments, and is Serializable so it can pass through Java serialization.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

/**
 * Serializing this also writes order, attrs and appointments, so their element types must be
 * Serializable too or writing throws NotSerializableException.
 */
data class OrderGoodItem(var id:Int,
                         var goods_id:Int,
                         var order_id:String,
                         var goods_category_id:Int,
                         var goods_name:String,
                         var goods_cover:String,
                         var goods_number:Int,
                         var sale_price:Int,
                         var amount:Int,
                         var type:Int,
                         var is_evaluated:Int,
                         var use_time:Long,
                         var order:OrderDetail,
                         var attrs:List<OrderAttrs>,
                         var appointments:List<AppointmentBean>
):Serializable
