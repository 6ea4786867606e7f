package com.fendavex.yabai.data.entity

import com.contrarywind.interfaces.IPickerViewData

/**
 * 城市
 * @property id String
 * @property name String
 * @property child MutableList<Area>
 * @constructor
 */
data class City(
    var id: String,
    var name: String,
    var child: MutableList<Area>
): IPickerViewData {
    /**
     * 获取城市名
     * @return String
     */
    override fun getPickerViewText(): String = name
}
