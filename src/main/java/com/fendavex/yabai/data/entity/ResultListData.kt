/*
 * Pairs a total count with one list of items of any element type.
 */
package com.fendavex.yabai.data.entity

data class ResultListData<T>(var total: Int, var list: List<T>)
