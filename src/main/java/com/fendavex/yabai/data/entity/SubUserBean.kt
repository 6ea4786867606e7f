/*
 * Holds one sub-user record in a mutable data class that implements Serializable, so instances can
 * be written with Java object serialization.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

/**
 * Equality and hashCode cover every constructor field, including selectedAccount.
 */
data class SubUserBean(
    var id: Int,
    var head_pic: String,
    var nickname: String,
    var username: String,
    var sex: String,
    var mac: String,
    var type: String,
    var color: String,
    var add_time: Long,
    var replace_time: Long,
    var mode: Int,
    var model: Int,
    var strength: Int,
    var protect: Int,
    var time: Int,
    var is_primary: Int,
    var selectedAccount: Boolean,

    var toothbrush_type:String,
    var habits:String,
    var whitening:Int,
    var birthday:String,
    var brush_jf:Float,
    var tooth_type:String,
    ) : Serializable
