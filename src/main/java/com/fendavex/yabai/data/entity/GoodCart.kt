package com.fendavex.yabai.data.entity

/**
 * One store's group in the server-side shopping cart. isSelect is only the screen's check state
 * and is not sent by the server.
 */
data class GoodCart(
    var id: Int,
    var name: String,
    var logo: String,
    var type: Int,
    var goods_list: MutableList<GoodCartInfo>,
    var isSelect: Boolean = false
)
