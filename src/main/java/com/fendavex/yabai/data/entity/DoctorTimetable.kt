/*
 * Mutable holder of seven fields, all strings, even price and work_time.
 */
package com.fendavex.yabai.data.entity

data class DoctorTimetable(
    var work_plan_id: String,
    var work_time: String,
    var weekday: String,
    var time_type: String,
    var area: String,
    var price: String,
    var outpatient: String
)
