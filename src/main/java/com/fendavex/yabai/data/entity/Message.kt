/*
 * Holds one message record whose type field doubles as its list item type.
 */
package com.fendavex.yabai.data.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

data class Message(
    var message_id: String,    // 消息id

    var user_id: String,   // 用户id
    var title: String,     // 消息标题
    var image_url: String,
    var introduce: String, // 消息简介
    var type: Int,    //消息分类，用作列表项类型
    var message_type: Int, // 消息类型
    var add_time: String, // 消息添加时间
    var value: String,//订单Id或活动Id
    var jump_type: Int// 跳转类型
) :  MultiItemEntity {
    /**
     * The list layout comes from type, so message_type plays no part in choosing it.
     */
    override fun getItemType(): Int = type
}
