/*
 * Describes a delivery address that belongs to a user id.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

/**
 * Serializable, so a whole instance can go through Java object serialization.
 */
data class Address(
    var id: Int,
    var user_id: Int,
    var consignee: String,
    var mobile: String,
    var province: String,
    var city: String,
    var district: String,
    var address: String,
    var is_default: Int,
): Serializable
