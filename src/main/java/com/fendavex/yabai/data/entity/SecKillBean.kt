/*
 * Serializable sec-kill record with start and end times, a mutable item list, a selection flag and
 * a description.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

data class SecKillBean(
    var id: Int,
    var start_at: Long,
    var end_at: Long,
    var items: MutableList<SecKillItem>,
    var selected: Boolean,//是否选中
    var desc: String
):Serializable
