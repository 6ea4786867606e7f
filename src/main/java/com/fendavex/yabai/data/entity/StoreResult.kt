package com.fendavex.yabai.data.entity

import java.io.Serializable

/**
 * 医院列表的实体
 */
data class StoreResult(
        var id: Int,
        var name: String,
        var cover: String,
        var logo: String,
        var is_open: Int,
        var type: Int,
        var x: String,
        var y: String,
        var province: String,
        var city: String,
        var district: String,
        var address: String,
        var business_time: String,
        var tags: List<String>,
        var cases_count: Int,
        var distance: Float,
        var rank: Float,
        var goods: List<GoodInfo>) : Serializable
