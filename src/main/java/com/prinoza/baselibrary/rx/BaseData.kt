package com.prinoza.baselibrary.rx

/**
 *
 * 所有数据
 */

open class BaseData constructor(
    var status : Int,
    var msg : String
)
