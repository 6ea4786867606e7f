/*
 * Groups banner entries with a list of integral goods for one response.
 */
package com.fendavex.yabai.data.entity

data class ScoreGoodResult(var banner: List<BannerEntity>, var xdb_goods_list: List<ListIntegralGood>)
