package com.prinoza.baselibrary.rx

/**
 * Token过期异常
 */
class TokenInvalidException(val msg : String, val code : Int) : Throwable()
