/*
 * Holds point figures where today and total are Strings but count is an Int.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

data class ShowPersonPoint(
    var today: String,
    var total: String,
    var count: Int
): Serializable
