/*
 * Carries one case record with its seller, category, goods, price text and image list.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

/**
 * Implements Serializable, so when an instance is serialized, nested objects such as goods must be
 * serializable too.
 */
data class CaseInfo (    var id: Int,
                         var seller_id: Int,
                         var category_id: Int,
                         var title: String,
                         var customer: String,
                         var price: String,
                         var details: String,
                         var goods: GoodInfo,
                         var images: MutableList<String>,
                         var category: Category) : Serializable
