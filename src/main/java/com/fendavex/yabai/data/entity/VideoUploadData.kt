/*
 * Mutable data class grouping three strings: videoPath, videLoaction and videDesc.
 */
package com.fendavex.yabai.data.entity

data class VideoUploadData(
    var videoPath: String,
    var videLoaction: String,
    var videDesc: String
)
