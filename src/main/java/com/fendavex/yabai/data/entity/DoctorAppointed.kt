/*
 * Mutable data holder combining doctor profile fields with order fields; unlike CouponRule, it
 * does not implement Serializable.
 */
package com.fendavex.yabai.data.entity

data class DoctorAppointed(
    var doctor_id: String,
    var nickname: String,
    var image: String,
    var label_id: List<String>,
    var order_id: String,
    var order_status: Int,
    var title: String,
    var level: String,
    var score: Float,
    var order_goods_id: String
)
