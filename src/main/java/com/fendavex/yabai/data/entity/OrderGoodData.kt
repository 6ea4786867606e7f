package com.fendavex.yabai.data.entity

/**
 * One line of an order request. sku_id holds the comma-joined attribute ids and stays null (and so
 * out of the JSON) for goods without a sku.
 */
class OrderGoodData {
    var id: Int = 0
    var num: Int = 0
    var sku_id: String? = null
}
