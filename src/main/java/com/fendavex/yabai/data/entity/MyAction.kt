package com.fendavex.yabai.data.entity

/**
 * Status and time stay plain strings and are never parsed; type is the only numeric field.
 */
data class MyAction(
    var activity_id:String,//活动id
    var activity_name:String,//活动名称
    var banner_img:String,//活动图
    var type:Int,//活动类型
    var activity_status:String,//活动状态
    var activity_time:String,//活动时间
    var qrcode:String//二维码
)
