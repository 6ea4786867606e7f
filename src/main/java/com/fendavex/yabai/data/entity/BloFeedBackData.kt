/*
 * Holds one feedback record, whose is_reply value doubles as its multi-item view type.
 */
package com.fendavex.yabai.data.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 描述：反馈数据
 */
data class BloFeedBackData
    (
    var id:Int,
    var user_id: Int,
    var content: String,
    var add_time: Long,
    var is_reply: Int,
    var is_replied:Int): MultiItemEntity {
    // The view type is is_reply, unchanged, not is_replied.
    override fun getItemType(): Int = is_reply
}
