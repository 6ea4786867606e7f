package com.fendavex.yabai.event

/**
 * 微信支付返回event
 */
class WxPayResultEvent(var type: Int = 1)
