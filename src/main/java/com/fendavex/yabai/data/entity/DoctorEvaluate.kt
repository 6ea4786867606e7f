/*
 * Mutable record of one evaluation: reviewer, text, time text and Float score.
 */
package com.fendavex.yabai.data.entity

data class DoctorEvaluate(
    var add_time_text:String,
    var nickname:String,
    var head_pic:String,
    var content:String,
    var score:Float
)
