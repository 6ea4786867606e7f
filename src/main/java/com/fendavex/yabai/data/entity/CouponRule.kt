/*
 * Mutable data holder for one coupon rule: its value, limit, validity times, goods ids and flags.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

/**
 * Implementing Serializable lets instances pass through Java object serialization; generated
 * equality compares all fourteen properties.
 */
data class CouponRule(
    var id: Int,
    var title: String,
    var desc: String,
    var seller_id: Int,
    var limit: Int,
    var value: Int,
    var start_at: Long,
    var end_at: Long,
    var goods_ids: List<Int>,
    var state: Int,
    var created_at: Long,
    var updated_at: Long,
    var show: Boolean,
    var isHas: Boolean
) : Serializable
