package com.prinoza.baselibrary.rx

/**
 *
 * 空数据类型
 */
class DataNullException : Throwable()
