package com.fendavex.yabai.event

/**
 * @Des：小心愿数据实时刷新
 */
class WishDataRefresh
