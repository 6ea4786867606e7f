package com.fendavex.yabai.data.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * @property value String
 * @property add_time String
 * @property message_type Int
 * @property type Int
 * @property introduce String
 * @property title String
 * @property user_id String
 * @property message_id String
 */

data class ReportMessage(var message_id: String,
                         var user_id: String,
                         var title: String,
                         var image_url: String,
                         var introduce: String,
                         var type: Int,
                         var message_type: Int,
                         var add_time: String,
                         var value: String,
                         var jump_type: Int) : MultiItemEntity {
    /**
     * The multi-item adapter picks each row's layout from type alone; message_type and jump_type
     * never affect it. Each type value needs its own registered layout.
     */
    override fun getItemType(): Int = type
}
