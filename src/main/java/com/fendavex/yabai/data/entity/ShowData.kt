/*
 * Groups one page of ShowBean items with page, page_size and total counts, plus a ShowPersonData
 * summary and a UserKeyBean.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

data class ShowData(
    var list: MutableList<ShowBean>,
    var page_size: Int,
    var page: Int,
    var info: ShowPersonData,
    var user: UserKeyBean,
    var total: Int
): Serializable
