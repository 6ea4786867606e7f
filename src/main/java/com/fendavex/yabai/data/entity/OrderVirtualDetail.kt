/*
 * Bundles five typed parts of a virtual order into one Serializable value.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

data class OrderVirtualDetail(var qrcode: qrcode, var goods_info: goods_info, var address_info: address_info, var order_info: order_info,
                         var delivery_info: delivery_info) : Serializable
