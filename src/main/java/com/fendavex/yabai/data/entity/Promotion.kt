/*
 * Describes one promotion entry with its cover, title, like count and jump target fields.
 */
package com.fendavex.yabai.data.entity

data class Promotion(
    var id: Int,
    var cover: String,
    var title: String,
    var jump_type: Int,
    var likes: Int,
    var jump_id: Int,
    var jump_url: String
)
