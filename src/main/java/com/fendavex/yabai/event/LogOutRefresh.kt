package com.fendavex.yabai.event

/**
 * @Des：登出刷新
 */
class LogOutRefresh
