package com.fendavex.yabai.im.entity;

/**
 * IM 事件类型。
 */
public enum EventType {
    /** 新建了一个会话 */
    createConversation
}
