/*
 * Bundles four nested values that make up one order's detail; every property is a mutable var.
 */
package com.fendavex.yabai.data.entity

data class OrderXiDeDetail(
    var qrcode: qrcode,
    var project_info: project_info,
    var project: project,
    var order_info: order_info
)
