package com.fendavex.yabai.data.entity

import java.io.Serializable

/**
 * id: 复查记录id
 * user_id: 用户id
 * check_hosptial: 就诊医院
 * talk_img: 诊断记录
 * add_time: 上传时间
 */
data class Report(var id: String,
                  var truename: String,
                  var mylink: String,
                  var check_hosptial: String,
                  var talk_img: String,
                  var user_id: String,
                  var add_time: String
) : Serializable
