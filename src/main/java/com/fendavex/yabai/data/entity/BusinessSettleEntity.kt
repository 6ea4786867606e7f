package com.fendavex.yabai.data.entity

import com.prinoza.baselibrary.data.IChoseImageEntity

data class BusinessSettleEntity(var storage_path: String):IChoseImageEntity{
    /**
     * Reads storage_path on each access, so reassigning storage_path also changes the file path.
     */
    override fun getFilePath(): String = storage_path
}
