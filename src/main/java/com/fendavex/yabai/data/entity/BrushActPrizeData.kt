/*
 * A serializable entry for one prize winner and the prize they won.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

data class BrushActPrizeData (
    var nickname : String,
    var mobile:String,
    var prize_name:String
): Serializable
