/*
 * Serializable coupon record that embeds its CouponRule and carries selection and availability
 * flags.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

data class CouponInfo(
    var id: Int,
    var coupon_rule_id: Int,
    var user_id: Int,
    var state: Int,
    var created_at: Long,
    var updated_at: Long,
    var rule: CouponRule,
    /**
     * 是否选中
     */
    var isSelect: Boolean,
    var available: Boolean = true
) : Serializable {
    /**
     * Equality depends only on coupon_rule_id, so coupons with different ids but the same rule
     * count as equal, and hashCode agrees with this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CouponInfo) return false
        return this.coupon_rule_id == other.coupon_rule_id
    }

    override fun hashCode(): Int {
        return coupon_rule_id
    }
}
