/*
 * Mutable Serializable record of brush counts and points; points stay strings, and writing it
 * needs serializable banner items.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

data class BrushPersonalData(
    var rank: Int,
    var goods_id: Int,
    var child_goods_id: Int,
    var activity_id: Int,
    var points_today: String,
    var points_total: String,
    var online_count: Int,
    var count: Int,
    var brushing_pepole_today: Int,
    var brushing_pepole_total: Int,//总人数
    var banner: List<BannerBean>
) : Serializable
