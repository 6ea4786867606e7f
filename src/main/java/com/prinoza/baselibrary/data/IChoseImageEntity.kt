package com.prinoza.baselibrary.data

/**
 * @description 选择图片统一的数据接口
 */
interface IChoseImageEntity {
    /**
     * @description 返回url/文件path 用于统一读取显示
     */
    fun getFilePath(): String?
}
