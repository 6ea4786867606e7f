/*
 * Holds one cart entry: a good, its quantity, optional SKU and selection flag, unselected by
 * default.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

data class GoodCartInfo(var goods: GoodInfo,var num:Int
    ,var sku:GoodSku?,var select:Boolean = false):Serializable
