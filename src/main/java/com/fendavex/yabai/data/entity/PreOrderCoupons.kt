/*
 * Groups coupons into checked, available and disabled lists; because it is Serializable,
 * CouponInfo must be serializable too.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

data class PreOrderCoupons(
    var checked: List<CouponInfo>,
    var available: List<CouponInfo>,
    var disable: List<CouponInfo>
):Serializable
