/*
 * Pairs a province and name with its HospitalAreaChild entries.
 */
package com.fendavex.yabai.data.entity

data class HospitalArea(
    var province: String,
    var name: String,
    var list: List<HospitalAreaChild>
)
