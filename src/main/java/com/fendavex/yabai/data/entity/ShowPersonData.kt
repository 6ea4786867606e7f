/*
 * Holds per-person figures around a nested ShowPersonPoint, which is itself Serializable, so the
 * whole object graph can be serialized together.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

data class ShowPersonData(
    var points: ShowPersonPoint,
    var rank: Int,
    var today_rank: Int,
    var totalCount: Int,
    var isFan: Int,
    var fans_count: Int,
    var follows_count: Int,
    var display: Int,
    var last_time: Long
): Serializable
