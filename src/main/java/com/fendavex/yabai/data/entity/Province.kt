/*
 * Province node for a picker view: the picker shows its name, and its cities are nested in child.
 */
package com.fendavex.yabai.data.entity

import com.contrarywind.interfaces.IPickerViewData

data class Province(var id:String, var name:String,var child:List<City>):IPickerViewData{
    override fun getPickerViewText(): String {
        return name
    }
}
