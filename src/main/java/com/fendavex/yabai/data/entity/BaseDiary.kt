/*
 * Generic list entry that wraps a nullable time and nullable data, with its type field serving as
 * the adapter's item view type.
 */
package com.fendavex.yabai.data.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

data class BaseDiary<T>(var type: Int, var time: String?, var data: T?) : MultiItemEntity {

    override fun getItemType(): Int = type
}
