package com.fendavex.yabai.data.entity

import java.io.Serializable

/**
 * @Description:   售出排名数据
 */
data class BloSaleRankData(
    var user_id: Int,
    var nickname: String,
    var head_pic: String,
    var money: String):Serializable
