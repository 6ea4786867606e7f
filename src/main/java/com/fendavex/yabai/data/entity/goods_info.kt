/*
 * Holds one goods entry: quantity as a String, unit and total prices as Float, xdb amounts and
 * send flag as Int; Serializable.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

data class goods_info(
    var goods_id:String,
    var goods_image:String,
    var goods_name:String,
    var spec_name:String,
    var goods_num:String,
    var sale_price:Float,
    var goods_xdb:Int,
    var total_price:Float,
    var total_xdb:Int,
    var is_send:Int

):Serializable
