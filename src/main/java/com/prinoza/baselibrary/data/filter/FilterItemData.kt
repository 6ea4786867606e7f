/*
 * A named filter section with its key, option list and its own selected flag.
 */
package com.prinoza.baselibrary.data.filter

import java.io.Serializable

data class FilterItemData(
        /**名称*/
        var name: String,
        /**匹配字段*/
        var key: String,
        var options: MutableList<FilterItem>,
        /**是否选中*/
        var selected: Boolean,
): Serializable
