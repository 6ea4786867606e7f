/*
 * Serializable mutable record of a bank card's number, holder name, bank name and address.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

data class BankCard(
    var id: Int,
    var bank_name: String,
    var realname: String,
    var card_number: String,
    var bank_address: String
):Serializable
