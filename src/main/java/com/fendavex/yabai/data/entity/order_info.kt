/*
 * Mutable order record that is Serializable, so instances can go through Java serialization.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

data class order_info(
    var order_sn: String,
    var pay_date: String,
    var pay_name: String,
    var order_status: Int,
    var order_amount: String
) : Serializable {

}
