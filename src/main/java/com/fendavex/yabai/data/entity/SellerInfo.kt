package com.fendavex.yabai.data.entity

import java.io.Serializable

/**
 * A store (type 1 sells goods, 2 services). x is the longitude and y the latitude, as text. rank
 * is the rating, distance the distance from the user. The leading fields are enough to build one
 * on the client; the others come with the store's page. admin is the store's chat account and is
 * only sent by the server; reading it before it is set throws.
 */
data class SellerInfo(
    var id: Int,
    var name: String,
    var logo: String,
    var type: Int,
    var province: String = "",
    var city: String = "",
    var district: String = "",
    var address: String = "",
    var x: String = "",
    var y: String = "",
    var cover: String = "",
    var tel: String = "",
    var business_time: String = "",
    var is_open: Int = 0,
    var rank: Float = 0f,
    var distance: Float = 0f,
    var tags: List<String> = emptyList(),
    var banners: List<MediaInfo> = emptyList(),
    var categories_of_goods: List<Category> = emptyList(),
    var categories_of_cases: List<Category> = emptyList(),
    var details: String = "",
    var evaluations_count: Int = 0,
    var questions_count: Int = 0
) : Serializable {
    lateinit var admin: UserData
}
