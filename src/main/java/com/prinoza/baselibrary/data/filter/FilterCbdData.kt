package com.prinoza.baselibrary.data.filter

import java.io.Serializable

/**
 * @desc 位置筛选 - CBD
 */
data class FilterCbdData (
        /**名称*/
        var name: String,
        /**匹配字段*/
        var key: String,
        var districts: MutableList<FilterItemData>,
        var recommended: FilterItemData,
) : Serializable
