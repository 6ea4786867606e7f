/*
 * Entry of HospitalArea.list with area id, hospital name and short name.
 */
package com.fendavex.yabai.data.entity

data class HospitalAreaChild(
    var hospital_area_id: String,
    var hospital_name: String,
    var short_name: String
)
