package com.prinoza.baselibrary.rx

/**
 *
 *自定义的异常类，主要在订阅者中通过判断status值，进行相应的数据类返回（参考：BaseSubscriber）
 */
class BaseException(val status: Int, val msg : String) : Throwable()
