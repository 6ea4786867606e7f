/*
 * A serializable pairing of top banners with a list of prize winners.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

data class BrushActData (
    var top_banners:List<BannerBean>,
    var win_users:List<BrushActPrizeData>


):Serializable
