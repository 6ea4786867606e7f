/*
 * Holds one withdrawal log record; its fourteen mutable properties are strings, except
 * deposit_check and type, which are integers.
 */
package com.fendavex.yabai.data.entity

data class WithdrawLogDetail(
    var de_id: String,
    var username: String,
    var deposit_money:String,
    var bank_name: String,
    var bank_numb: String,
    var add_time: String,
    var check_time: String,
    var serial_number: String,
    var deposit_check: Int,
    var status: String,
    var add_date: String,
    var check_date: String,
    var send_date: String,
    var type: Int
)
