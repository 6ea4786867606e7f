package com.fendavex.yabai.data.entity

import java.io.Serializable

/**
 * A delivery way and its cost in cents; cost 0 is shown as free shipping. The defaults stand for
 * a free delivery with no name.
 */
data class DeliveryBean(
    var name: String = "",
    var cost: Int = 0
) : Serializable
