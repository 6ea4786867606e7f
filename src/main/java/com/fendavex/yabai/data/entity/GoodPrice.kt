package com.fendavex.yabai.data.entity

/**
 * 商品价格，包括售出价格，积分和库存
 */
data class GoodPrice(var sale_price: Int, var goods_point: Int, var store_count: Int)
