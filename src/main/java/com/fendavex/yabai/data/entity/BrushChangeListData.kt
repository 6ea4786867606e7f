/*
 * Wraps one page of BrushChangeData with total and paging counts.
 */
package com.fendavex.yabai.data.entity

data class BrushChangeListData(
    var list: List<BrushChangeData>,
    var total: Int,
    var page: Int,
    var page_size: Int
)
