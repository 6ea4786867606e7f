// Plain stand-in for the JMessage IM SDK (a cloud chat service that can't run here): lets the app's code run.
package cn.jpush.im.android.api.model;

import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The stand-in's own in-memory IM state (not part of the SDK's API): account, groups, conversations. */
public final class LocalIm {
    static UserInfo me;
    static final Map<String, UserInfo> users = new HashMap<>();
    static final Map<Long, GroupInfo> groups = new HashMap<>();
    static final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private static long nextGroupId = 10000001L;

    private LocalIm() {}

    public static synchronized UserInfo me() {
        return me;
    }

    public static synchronized UserInfo user(String userName) {
        UserInfo u = users.get(userName);
        if (u == null) {
            u = new UserInfo(userName);
            users.put(userName, u);
        }
        return u;
    }

    public static synchronized UserInfo knownUser(String userName) {
        return users.get(userName);
    }

    /** Logs the account in; another account's conversations and groups go with its login. */
    public static synchronized void login(String userName) {
        if (me != null && !me.getUserName().equals(userName)) logout();
        me = user(userName);
    }

    /** Forgets the account's conversations and groups along with the login. */
    public static synchronized void logout() {
        me = null;
        conversations.clear();
        groups.clear();
    }

    public static synchronized GroupInfo createGroup(String name, String description, File avatar) {
        GroupInfo g = new GroupInfo(nextGroupId++, name, description, me.getUserName(), avatar);
        groups.put(g.getGroupID(), g);
        return g;
    }

    public static synchronized void addMembers(long groupId, java.util.List<String> userNames) {
        for (String name : userNames) {
            if (!groups.get(groupId).members.contains(name)) groups.get(groupId).members.add(name);
        }
    }

    public static synchronized GroupInfo group(long groupId) {
        return groups.get(groupId);
    }

    /** Conversations, the one with the newest message first. */
    public static synchronized List<Conversation> conversations() {
        List<Conversation> list = new ArrayList<>(conversations.values());
        java.util.Collections.sort(list, new java.util.Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(b.getLastMsgDate(), a.getLastMsgDate());
            }
        });
        return list;
    }

    static synchronized Conversation conversation(String key) {
        return conversations.get(key);
    }

    static synchronized void putConversation(String key, Conversation c) {
        conversations.put(key, c);
    }

    /**
     * Nothing can leave this device, so a sent message stays in its conversation with status
     * send_fail, and its send callback gets errorCode with errorMessage.
     */
    public static void send(Message message, final int errorCode, final String errorMessage) {
        message.setStatus(cn.jpush.im.android.api.enums.MessageStatus.send_fail);
        final cn.jpush.im.api.BasicCallback callback = message.getOnSendCompleteCallback();
        if (callback == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(errorCode, errorMessage);
            }
        });
    }

    /** Runs r later on the main thread, as an answer from the IM cloud would come. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
