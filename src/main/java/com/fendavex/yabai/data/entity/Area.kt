/*
 * Area id-name pair usable as picker data; the picker displays only the name.
 */
package com.fendavex.yabai.data.entity

import com.contrarywind.interfaces.IPickerViewData

data class Area(var id: String, var name: String) : IPickerViewData {
    override fun getPickerViewText(): String {
        return name
    }
}
