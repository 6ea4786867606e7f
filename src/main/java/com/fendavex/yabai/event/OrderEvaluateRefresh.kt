/*
 * Both order_id and item_id take part in equals, hashCode and copy, and both stay mutable
 * afterwards.
 */
package com.fendavex.yabai.event

data class OrderEvaluateRefresh(var order_id:String,var item_id:Int)
