/*
 * Doctor record usable both as a multi-type list item and as a picker option.
 */
package com.fendavex.yabai.data.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.contrarywind.interfaces.IPickerViewData

data class DoctorInfo(
    var id: Int,
    var seller_id: Int,
    var realname: String,
    var avatar: String,
    var rank: Float,
    var work_at: String,
    var sold: Int,
    var type: Int,
    var title: String,//职称
    var skill: List<String>,
    var detail: String,
    var intro: String,
    var seller: SellerInfo,
    var user: UserData,
    var since: Long
) : MultiItemEntity, IPickerViewData {
    /**
     * Item type is the type field itself, so the multi-item adapter picks layouts by it.
     */
    override fun getItemType(): Int = type

    /**
     * Pickers show realname as the option text.
     */
    override fun getPickerViewText(): String = realname
}
