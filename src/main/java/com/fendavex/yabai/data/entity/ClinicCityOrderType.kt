/*
 * Plain mutable data record holding an integer id and a name.
 */
package com.fendavex.yabai.data.entity

data class ClinicCityOrderType(
    var id: Int,
    var name: String
)
