package com.fendavex.yabai.data.entity

import java.io.Serializable

/**
 * 描述：图标数据
 */
data class BlossomIconData(
    var id:Int,
    var src:String,
    var name:String):Serializable
