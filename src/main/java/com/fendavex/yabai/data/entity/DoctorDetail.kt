/*
 * Mutable record of one doctor's details; sale_num and price stay strings, score is a Float,
 * is_follow an Int.
 */
package com.fendavex.yabai.data.entity

data class DoctorDetail(
    var doctor_id:String,
    var outpatient:String,
    var nickname:String,
    var image:String,
    var introduce:String,
    var sale_num:String,
    var score:Float,
    var price:String,
    var title:String,
    var level:String,
    var label:List<String>,
    var is_follow:Int
)
