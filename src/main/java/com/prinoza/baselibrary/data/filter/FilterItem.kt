/*
 * One selectable option: an integer value, display label and selection flag.
 */
package com.prinoza.baselibrary.data.filter

import java.io.Serializable

data class FilterItem(
        var value: Int,
        var label: String,
        var selected: Boolean
): Serializable
