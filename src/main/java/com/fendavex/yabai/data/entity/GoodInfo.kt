package com.fendavex.yabai.data.entity

import java.io.Serializable

/**
 * Goods (or a service) in lists and on the goods page. Money is in cents; a points item has
 * points > 0. pt_cuts and seller_cuts are the platform's and the store's coupon rules, the
 * *_max_value fields their largest cuts. end_time is in seconds, 0 when there is no countdown.
 * seller is only sent with the goods page; reading it before it is set throws.
 */
data class GoodInfo(
    var id: Int,
    var name: String,
    var cover: String,
    var price: Int,
    var type: Int,
    var origin_price: Int = 0,
    var points: Int = 0,
    var sold: Int = 0,
    var stock: Int = 0,
    var restrict: Int = 0,
    var category_id: Int = 0,
    var seller_id: Int = 0,
    var rank: Float = 0f,
    var distance: Float = 0f,
    var banners: List<MediaInfo> = emptyList(),
    var details: String = "",
    var attention: String? = null,
    var end_time: Long = 0,
    var is_liked: Int = 0,
    var is_fx: Int = 0,
    var evaluations_count: Int = 0,
    var questions_count: Int = 0,
    var pt_cuts: List<CouponRule>? = null,
    var seller_cuts: List<CouponRule>? = null,
    var pt_cuts_max_value: Int = 0,
    var seller_cuts_max_value: Int = 0,
    var delivery: DeliveryBean? = null
) : Serializable {
    lateinit var seller: SellerInfo
}
