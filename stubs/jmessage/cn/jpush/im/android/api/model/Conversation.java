// Plain stand-in for the JMessage IM SDK (a cloud chat service that can't run here): lets the app's code run.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A chat of the logged-in user with one user or one group, holding its messages (kept in memory). */
public class Conversation {
    private final ConversationType type;
    private final String targetId;
    private final List<Message> messages = new ArrayList<>();
    private long lastMsgDate = System.currentTimeMillis();
    private int unread;

    private Conversation(ConversationType type, String targetId) {
        this.type = type;
        this.targetId = targetId;
    }

    private static String key(ConversationType type, String targetId) {
        return type + ":" + targetId;
    }

    /** The owner's chat, made if needed. */
    private static Conversation getOrCreate(String owner, ConversationType type, String targetId) {
        synchronized (LocalIm.class) {
            Map<String, Conversation> all = LocalIm.of(owner);
            Conversation c = all.get(key(type, targetId));
            if (c == null) {
                c = new Conversation(type, targetId);
                all.put(key(type, targetId), c);
            }
            return c;
        }
    }

    /** Delivers the sent message into the receiver's chat with its sender, unread there. */
    static void receive(String receiver, Message sent) {
        Conversation c = getOrCreate(receiver, ConversationType.single, sent.getFromUser().getUserName());
        synchronized (c) {
            c.messages.add(new Message(c, sent.getContent(), sent.getFromUser(), MessageDirect.receive));
            c.lastMsgDate = sent.getCreateTime();
            c.unread++;
        }
    }

    /** The chat with userName, made if needed; null when no one is logged in. */
    public static Conversation createSingleConversation(String userName) {
        if (LocalIm.me() == null || userName == null) return null;
        LocalIm.user(userName);
        return getOrCreate(LocalIm.me().getUserName(), ConversationType.single, userName);
    }

    /** The chat of the group, made if needed; null when no one is logged in. */
    public static Conversation createGroupConversation(long groupId) {
        if (LocalIm.me() == null) return null;
        return getOrCreate(LocalIm.me().getUserName(), ConversationType.group, String.valueOf(groupId));
    }

    public ConversationType getType() {
        return type;
    }

    /** The peer's user name, or the group id as text. */
    public String getTargetId() {
        return targetId;
    }

    /** A UserInfo for a single chat, a GroupInfo (or null if unknown) for a group chat. */
    public Object getTargetInfo() {
        if (type == ConversationType.single) return LocalIm.user(targetId);
        return LocalIm.group(Long.parseLong(targetId));
    }

    /** The peer's display name, or the group's name (its id when the group is unknown). */
    public String getTitle() {
        if (type == ConversationType.single) return LocalIm.user(targetId).getDisplayName();
        GroupInfo g = LocalIm.group(Long.parseLong(targetId));
        return g != null && g.getGroupName() != null ? g.getGroupName() : targetId;
    }

    public synchronized List<Message> getAllMessage() {
        return new ArrayList<>(messages);
    }

    public synchronized Message getLatestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** The messages received since the chat was last opened. */
    public synchronized int getUnReadMsgCnt() {
        return unread;
    }

    public synchronized boolean resetUnreadCount() {
        unread = 0;
        return true;
    }

    public synchronized long getLastMsgDate() {
        return lastMsgDate;
    }

    /** A message from the logged-in user, added to this chat; send it with JMessageClient.sendMessage. */
    public synchronized Message createSendMessage(MessageContent content) {
        Message m = new Message(this, content, LocalIm.me(), MessageDirect.send);
        messages.add(m);
        lastMsgDate = m.getCreateTime();
        return m;
    }

    public Message createSendTextMessage(String text) {
        return createSendMessage(new TextContent(text));
    }
}
