package com.fendavex.yabai.im.model

/**
 * Store types and order states as the server sends them. The first order states double as the tab
 * index of the order screen (all, to pay, to use, then the last tab), so they must stay 0 to 3.
 * A refund order carries the same state values as an order.
 */
object Constants {
    const val SELLER_TYPE_GOOD = 1
    const val SELLER_TYPE_SERVICE = 2

    const val ORDER_STATUS_ALL = 0
    const val ORDER_STATUS_TOPAY = 1
    const val ORDER_STATUS_TOUSE = 2
    const val ORDER_STATUS_DELIVERY = 3
    const val ORDER_STATUS_COMPLETE = 4
    const val ORDER_STATUS_REFUNDING = 5
    const val ORDER_STATUS_REFUNDED = 6
    const val ORDER_STATUS_REJECT_REFUND = 7

    const val ORDER_REFUND_STATUS_REFUNDING = ORDER_STATUS_REFUNDING
    const val ORDER_REFUND_STATUS_REFUNDED = ORDER_STATUS_REFUNDED
    const val ORDER_REFUND_STATUS_REJECT_REFUND = ORDER_STATUS_REJECT_REFUND
}
