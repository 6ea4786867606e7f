package com.fendavex.yabai.data.entity

/**
 * One store's part of an order request, sent as JSON.
 */
class OrderData {
    var seller_id: Int = 0
    var note: String = ""
    var goods: MutableList<OrderGoodData> = mutableListOf()
}
