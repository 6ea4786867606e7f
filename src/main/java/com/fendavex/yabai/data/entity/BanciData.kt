/*
 * Serializable mutable record holding a shift with its limit, count and selection flag.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

data class BanciData(
    var id: Int,
    var shift: Int,
    var limit: Int,
    var count: Int,
    var selected: Boolean
): Serializable
