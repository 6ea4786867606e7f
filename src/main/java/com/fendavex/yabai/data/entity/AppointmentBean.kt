/*
 * Represents a scheduled appointment for an order item, bundling the doctor, the checker and the
 * full order.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

/**
 * Times are stored as Long values, and serializing an instance also writes the nested doctor,
 * checker and order objects.
 */
data class AppointmentBean(
    var id: Int,
    var order_id: String,
    var order_item_id: Int,
    var secret: String,
    var check_user_id: String,
    var appointment_at: Long,
    var state: Int,
    var shift: Int,
    var create_at: Long,
    var update_at: Long,
    var doctor: DoctorInfo,
    var checker: UserData,
    var is_updated: Boolean,
    var order: OrderDetail
): Serializable
