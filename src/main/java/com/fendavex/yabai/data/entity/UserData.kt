/*
 * Mutable, Java-serializable data class holding one user's profile, account flags, balances,
 * counters and optional teeth and brush records.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

/**
 * Equality, hashCode and copy use every constructor field; only teeth and brush may be null, and
 * either one must itself be serializable when present.
 */
data class UserData(
    var id: Int,
    var nickname: String,
    var mobile: String,
    var mobile_type: Int,
    var avatar: String,
    var gender: Int,
    var birthday: String,
    var login_at: Long,
    var province: String,
    var city: String,
    var district: String,
    var is_wechat_bind: Int,
    var is_alipay_bind: Int,
    var is_pay_password_set: Int,
    var level: Int,
    var money: Long,
    var coins: Int,
    var commission: Int,
    var on_distribute_money: Int,
    var is_distribution: Int,
    var role_id: Int,
    var is_apply_seller: Int,
    var points: Float,
    var unpaid_count: Int,
    var unevaluated_count: Int,
    var unfilled_count: Int,
    var teeth: ToothData?,
    var brush: BrushData?
) : Serializable
