package com.fendavex.yabai.event

/**
 * @Des：枝花娱乐管理页面数据实时刷新
 */
class BlossomDataRefresh
