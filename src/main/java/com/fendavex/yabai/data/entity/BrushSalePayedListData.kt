/*
 * Holds one page of paid sale records with its paging numbers and total.
 */
package com.fendavex.yabai.data.entity

data class BrushSalePayedListData(
    var list: List<BrushSalePayedData>,
    var page: Int,
    var page_size: Int,
    var total: Int
)
