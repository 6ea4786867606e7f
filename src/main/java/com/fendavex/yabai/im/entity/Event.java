/*
 * An immutable event carrying a type and a conversation. It can only be created through the nested
 * Builder because the constructor is private, and any field left unset on the builder comes out as
 * null.
 */
package com.fendavex.yabai.im.entity;

import cn.jpush.im.android.api.model.Conversation;

/**
 * 通过 EventBus 发出的 IM 事件：类型和相关的会话。
 */
public class Event {
    private final EventType type;
    private final Conversation conversation;

    private Event(EventType type, Conversation conversation) {
        this.type = type;
        this.conversation = conversation;
    }

    public EventType getType() {
        return type;
    }

    public Conversation getConversation() {
        return conversation;
    }

    /**
     * A builder can be reused; each build makes a new Event from the values set so far.
     */
    public static class Builder {
        private EventType type;
        private Conversation conversation;

        public Builder setType(EventType type) {
            this.type = type;
            return this;
        }

        public Builder setConversation(Conversation conversation) {
            this.conversation = conversation;
            return this;
        }

        public Event build() {
            return new Event(type, conversation);
        }
    }
}
