/*
 * Serializable media record holding an id, cover and source strings, and a numeric type.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

data class MediaInfo(var id:Int,var cover:String,var src:String,var type:Int):Serializable
