package com.fendavex.yabai.data.entity

import java.io.Serializable

/**
 * Serializable, so every field type must stay serializable. x is longitude and y latitude. is_zan
 * and is_fan are Int flags, not Booleans.
 */
data class ShowBean(
        var id: Int,            //id
        var user_id: Int,       //用户id
        var title: String,      //标题
        var video_src: String,  //视频地址
        var cover_src: String,  //封面地址
        var location: String,  //地址
        var x: Double,          //经度
        var y: Double,          //纬度
        var zan: Int,           //点赞数
        var comments: Int,      //评论数
        var add_time: Long,     //添加时间
        var username: String,   //用户名
        var nickname: String,   //昵称
        var head_pic: String,   //头像
        var today_rank: Int,    //今日排名
        var is_zan: Int,        //是否点赞
        var is_fan: Int         //是否关注
) : Serializable
