/*
 * Holds three share gift amounts as strings: the usable total, the amount already given and the
 * amount remaining.
 */
package com.fendavex.yabai.data.entity

data class ShareInfo (
    var total_money : String,// 可使用总额面额,
    var on_give_money : String,// 已赠送总面额,
    var give_money : String //剩余面额
        )
