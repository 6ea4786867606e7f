package com.fendavex.yabai.data.entity

/**
 * An activity found by scanning its code. status is text: "1"/"3" not started, "2"/"4" open,
 * "5" ended.
 */
data class HotActionDetail(
    var status: String,
    var activity_name: String
)
