package com.fendavex.yabai.event

/**
 * IM 变化的通知（EventBus）。type 1：新建了群。
 */
class ImEvent(var type: Int)
