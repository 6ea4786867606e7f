package com.fendavex.yabai.event

/**
 * Asks the main screen to show its tab [index] (0 首页, 1 商城, 2 牙刷, 3 我的; larger values pick the
 * last tab). Screens opened over the main screen may close on it, as XiDeCoinActivity does.
 */
class IndexJumpFragment(val index: Int)
