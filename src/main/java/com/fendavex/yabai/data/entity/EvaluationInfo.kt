/*
 * Mutable record of Int, Long and Float fields, a nested UserData, and image strings.
 */
package com.fendavex.yabai.data.entity

data class EvaluationInfo(
    var id: Int,
    var is_anonym: Int,
    var content: String,
    var created_at: Long,
    var rank: Float,
    var user: UserData,
    var reply: String,
    var images: List<String>
)
