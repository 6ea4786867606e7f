/*
 * One serializable tracking step, with its action, station, time and location kept as strings.
 */
package com.fendavex.yabai.kdapi

import java.io.Serializable

data class TraceBean(var Action:String,var AcceptStation:String,var AcceptTime:String,var Location:String) : Serializable
