/*
 * Pairs a district name with its selectable options, serialized together.
 */
package com.prinoza.baselibrary.data.filter

import java.io.Serializable

data class FilterDistrictItem(
        /**名称*/
        var name: String,
        var options: MutableList<FilterItem>
): Serializable
