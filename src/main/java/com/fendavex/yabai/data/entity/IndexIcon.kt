package com.fendavex.yabai.data.entity

/**
 * One shortcut icon of the "more" grid: an image URL and its label.
 */
data class IndexIcon(
    var icon: String,
    var name: String
)
