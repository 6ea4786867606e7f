/*
 * Holds a doctor's profile, visit time and place, and total price.
 */
package com.fendavex.yabai.data.entity

/**
 * Only score is numeric; every other field, including doctor_id and total_price, is a String.
 */
data class ChargeOffDoctorDetail(
    var doctor_id: String,
    var nickname: String,
    var image: String,
    var qrcode: String,
    var name: String,
    var mobile: String,
    var see_time: String,
    var see_address: String,
    var department: String,
    var total_price: String,
    var title: String,
    var level: String,
    var score: Float
)
