package com.fendavex.yabai.data.entity

/**
 * A page of the points mall: its banners and a page of goods. list may be null, and is a val so
 * that callers' null checks smart-cast it.
 */
data class HealthInfo(
    var banners: List<BannerBean>,
    val list: List<GoodInfo>?
)
