package com.fendavex.yabai.event

/**
 * @Des：商城数据实时刷新
 */
class MallRefresh
