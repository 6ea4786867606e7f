/*
 * Data class where only title and level are nullable; score is Float, price a String.
 */
package com.fendavex.yabai.data.entity

data class ListDoctor(
    var doctor_id: String,
    var cate_id: String,
    var nickname: String,
    var image: String,
    var score: Float,
    var price: String,
    var title: String?,
    var level: String?,
    var label_id: List<String>,
    var is_follow: Int
)
