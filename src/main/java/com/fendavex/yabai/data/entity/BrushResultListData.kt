/*
 * Holds brush notices plus a total kept apart from the list's size.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

data class BrushResultListData(
    var list: List<BrushResultNoticeData>,
    var total: Int
) : Serializable
