/*
 * Mutable banner record that does not implement Serializable, unlike the other entities here, so
 * it cannot be passed where java.io.Serializable is required.
 */
package com.fendavex.yabai.data.entity

data class BannerEntity(
    var ad_id: String,
    var ad_link: String,
    var ad_code: String,
    var ad_type_id: Int,
    var type_id: Int,
    var ad_type: String,
    var type: String,
    var value: String,
    var h5_title: String
)
