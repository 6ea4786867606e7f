package com.fendavex.yabai.data.entity

import java.io.Serializable

/**
 * One brushing mode card. min and sec are the shown duration, timeMode the same duration in
 * seconds sent to the brush, and index + 1 the brush's mode number. Lists of cards are kept in
 * preferences as Gson JSON and passed between screens as a Serializable list.
 */
data class CardItem(
    var index: Int,
    var title: String,
    var desc: String,
    var min: Int,
    var sec: Int,
    var timeMode: Int,
    var name: String,
    var isSputtering: Boolean,
    var frequency: Int,
    var url: String
) : Serializable
