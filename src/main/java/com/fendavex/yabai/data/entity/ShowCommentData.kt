/*
 * One page of ShowCommentBean items, with the page number, page size and total count; it is
 * Serializable, so the list it holds must also serialize.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

data class ShowCommentData(
        var list: List<ShowCommentBean>,
        var page_size: Int,
        var page: Int,
        var total: Int
) : Serializable
