/*
 * Plain mutable data record holding an integer id with text and integer fields.
 */
package com.fendavex.yabai.data.entity

data class CoinTask(
    var id: Int,
    var xidebi: String,
    var renwu_name: String,
    var did: Int,
    var renwu_bm: Int
)
