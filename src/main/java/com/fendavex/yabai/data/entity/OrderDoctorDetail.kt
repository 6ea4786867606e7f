/*
 * Holds one doctor order record in mutable properties; as a data class, its equals, hashCode, copy
 * and toString cover all fifteen constructor fields.
 */
package com.fendavex.yabai.data.entity

/**
 * No field is nullable or defaulted, so every value must be supplied at construction; total_price
 * is kept as a String, not a number.
 */
data class OrderDoctorDetail(var doctor_id:String,
                             var nickname:String,
                             var image:String,
                             var order_goods_id:String,
                             var order_status:Int,
                             var qrcode:String,
                             var name:String,
                             var mobile:String,
                             var see_time:String,
                             var see_address:String,
                             var department:String,
                             var total_price:String,
                             var title:String,
                             var level:String,
                             var score:Float
                             )
