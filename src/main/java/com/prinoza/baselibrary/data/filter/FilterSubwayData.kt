/*
 * Subway filter section: the subways list holds one FilterItemData per entry, each with its own
 * options.
 */
package com.prinoza.baselibrary.data.filter

import java.io.Serializable

data class FilterSubwayData (
        /**名称*/
        var name: String,
        /**匹配字段*/
        var key: String,
        var subways: MutableList<FilterItemData>,
) : Serializable
