/*
 * Bundles seven mutable string fields, among them prepayid and sign.
 */
package com.fendavex.yabai.data.entity

data class WxPayConfig(
    var appid: String,
    var noncestr: String,
    var pack: String,
    var partnerid: String,
    var prepayid: String,
    var timestamp: String,
    var sign: String
)
