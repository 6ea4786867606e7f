/*
 * One row of a multi-type list, carrying optional goods or seller data.
 */
package com.fendavex.yabai.data.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

data class BrowserInfo(
    var type: Int,
    var goods: GoodInfo?,
    var seller: SellerInfo?
) : MultiItemEntity {
    /**
     * The row's view type is whatever `type` holds.
     */
    override fun getItemType(): Int = type
}
