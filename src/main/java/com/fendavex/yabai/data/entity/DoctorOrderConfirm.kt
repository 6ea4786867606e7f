/*
 * Mutable holder of eight string fields and a float score, compared and copied by value.
 */
package com.fendavex.yabai.data.entity

data class DoctorOrderConfirm(
    var nickname: String,
    var level: String,
    var title: String,
    var see_doctor_time: String,
    var see_doctor_address: String,
    var department: String,
    var price: String,
    var image: String,
    var score: Float
)
