/*
 * A serializable description of one activity: its images, join counts, schedule, status text,
 * flags and winners.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

 data class BrushActivityData (
    var act_id:Int,
    var act_name:String,
    var banner_image1:String,
    var banner_image2:String,
    var banner_image3:String,
    var share_image:String,
    var weight:Int,
    var min_join:Int,
    var current_join:Int,
    var detail:String,
    var act_notice:String,
    var prize_valid_interval:Int,
    var status:Int,
    var is_join:Int,
    var start_time:String,
    var end_time:String,
    var win_users:List<BrushActivityJoinerData>,
    var status_desc:String
):Serializable
