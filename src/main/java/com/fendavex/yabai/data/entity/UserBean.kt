/*
 * Data class of six mutable String fields, not marked Serializable.
 */
package com.fendavex.yabai.data.entity

data class UserBean(
    var user_id:String,
    var head_pic:String,
    var nickname:String,
    var username:String,
    var mobile:String,
    var pinyin:String)
