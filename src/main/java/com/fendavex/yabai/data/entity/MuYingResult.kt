/*
 * Bundles liked goods, recommended goods and banner entries into one result.
 */
package com.fendavex.yabai.data.entity

data class MuYingResult(
    var like:MutableList<ListGood>,
    var recommend: MutableList<ListGood>,
    var banner:MutableList<BannerEntity>
)
