/*
 * Adapts a stored picture path to IChoseImageEntity, alongside a flag for user selection.
 */
package com.fendavex.yabai.data.entity

import com.prinoza.baselibrary.data.IChoseImageEntity

data class ZhongCaoPicEntity(
    var storage_path: String,
    var isUserSelect: Boolean,
) : IChoseImageEntity {
    override fun getFilePath(): String ?{
      return storage_path
    }
}
