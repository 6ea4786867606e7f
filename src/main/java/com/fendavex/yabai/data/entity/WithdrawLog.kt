/*
 * Mutable data class holding an id, Long total, Int state, reply text and three Long fields.
 */
package com.fendavex.yabai.data.entity

data class WithdrawLog(
    var id: String,
    var total: Long,
    var state: Int,
    var reply: String,
    var check_at: Long,
    var created_at: Long,
    var updated_at: Long
)
