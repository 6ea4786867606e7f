package com.fendavex.yabai.data.entity

/**
 * A video found on the device: its file path and its length as display text.
 */
data class VideoChooseBean(
    var videoPath: String,
    var durationString: String
)
