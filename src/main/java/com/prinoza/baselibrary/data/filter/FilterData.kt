/*
 * Groups six filter sections into one Serializable object; cbd and subway use their own nested
 * section types.
 */
package com.prinoza.baselibrary.data.filter

import java.io.Serializable

data class FilterData (
        var free: FilterItemData,
        var nearby: FilterItemData,
        var cbd: FilterCbdData,
        var subway: FilterSubwayData,
        var sort: FilterItemData,
        var category: FilterItemData
): Serializable {

}
