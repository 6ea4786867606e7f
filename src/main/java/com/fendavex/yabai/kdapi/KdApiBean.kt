/*
 * Serializable shipment-tracking result with logistic and shipper codes, state fields and a list
 * of TraceBean steps.
 */
package com.fendavex.yabai.kdapi

import java.io.Serializable

data class KdApiBean(var StateEx:String,var LogisticCode:String,var ShipperCode:String,var Traces:MutableList<TraceBean>,var State:String,var EBusinessID:String,var Success:Boolean,var Reason:String,var Location:String) : Serializable {

}
