/*
 * Plain data record pairing an integer order type with a sort string.
 */
package com.fendavex.yabai.data.entity

data class ClinicOrderType(var order_type: Int, var sort: String)
