package com.prinoza.baselibrary.data.protocol

/**
 * The server's answer envelope: status 1 is ok, -2 an invalid token, any other an error with msg.
 */
class BaseResp<out T>(val status: Int, val msg: String, val result: T?)
