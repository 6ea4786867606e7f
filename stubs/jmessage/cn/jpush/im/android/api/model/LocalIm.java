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

/**
 * The stand-in's own in-memory IM state (not part of the SDK's API): account, groups, and each
 * user's conversations, kept for the user's next login in the same run as the IM cloud keeps them.
 */
public final class LocalIm {
    static UserInfo me;
    static final Map<String, UserInfo> users = new HashMap<>();
    static final Map<Long, GroupInfo> groups = new HashMap<>();
    /** Each user's conversations by key, the user's name first. */
    static final Map<String, Map<String, Conversation>> conversations = new HashMap<>();
    private static long nextGroupId = 10000001L;

    private LocalIm() {}

    public static synchronized UserInfo me() {
        return me;
    }

    /** The user, made with the nickname that the IM's user list gives it on first use. */
    public static synchronized UserInfo user(String userName) {
        UserInfo u = users.get(userName);
        return u != null ? u : add(userName, listedNickname(userName));
    }

    /** The user, if used here already or named in the IM's user list; else null. */
    public static synchronized UserInfo knownUser(String userName) {
        if (users.containsKey(userName)) return users.get(userName);
        String nickname = listedNickname(userName);
        return nickname == null ? null : add(userName, nickname);
    }

    private static UserInfo add(String userName, String nickname) {
        UserInfo u = new UserInfo(userName);
        u.setNickname(nickname);
        users.put(userName, u);
        return u;
    }

    /**
     * The user's nickname in the IM web API's user list (GET v1/users, served by the stand-in
     * server at the app's base URL setting, as its API uses); null when the list
     * doesn't name the user or can't be read.
     */
    static String listedNickname(String userName) {
        String base = com.prinoza.baselibrary.data.net.RetrofitFactory.baseUrl().replaceAll("/+$", "");
        try {
            for (int start = 0; ; ) {
                java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(base + "/v1/users?start=" + start + "&count=500").openConnection();
                c.setConnectTimeout(3000);
                c.setReadTimeout(3000);
                org.json.JSONArray list;
                try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                    list = new org.json.JSONObject(in.hasNext() ? in.next() : "{}").optJSONArray("users");
                } finally {
                    c.disconnect();
                }
                if (list == null || list.length() == 0) return null;
                for (int i = 0; i < list.length(); i++) {
                    org.json.JSONObject o = list.getJSONObject(i);
                    if (userName.equals(o.optString("username"))) return o.optString("nickname", null);
                }
                start += list.length();
            }
        } catch (java.io.IOException | org.json.JSONException e) {
            return null;
        }
    }

    /** Logs the account in; its conversations show from now on. */
    public static synchronized void login(String userName) {
        me = user(userName);
    }

    public static synchronized void logout() {
        me = null;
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
        if (me == null) return new ArrayList<>();
        List<Conversation> list = new ArrayList<>(of(me.getUserName()).values());
        java.util.Collections.sort(list, new java.util.Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(b.getLastMsgDate(), a.getLastMsgDate());
            }
        });
        return list;
    }

    /** The user's conversations by key. */
    static synchronized Map<String, Conversation> of(String userName) {
        Map<String, Conversation> mine = conversations.get(userName);
        if (mine == null) {
            mine = new LinkedHashMap<>();
            conversations.put(userName, mine);
        }
        return mine;
    }

    /**
     * A message in a single chat goes into the peer's chat with the sender, unread there, and its
     * send callback gets 0. Nothing else can leave this device: a group message stays in its
     * conversation with status send_fail, and its send callback gets errorCode with errorMessage.
     */
    public static void send(Message message, int errorCode, String errorMessage) {
        Conversation from = message.getTargetConversation();
        if (from.getType() == cn.jpush.im.android.api.enums.ConversationType.single) {
            Conversation.receive(from.getTargetId(), message);
            message.setStatus(cn.jpush.im.android.api.enums.MessageStatus.send_success);
            answer(message, 0, "Success");
        } else {
            message.setStatus(cn.jpush.im.android.api.enums.MessageStatus.send_fail);
            answer(message, errorCode, errorMessage);
        }
    }

    private static void answer(Message message, final int code, final String text) {
        final cn.jpush.im.api.BasicCallback callback = message.getOnSendCompleteCallback();
        if (callback == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, text);
            }
        });
    }

    /** Runs r later on the main thread, as an answer from the IM cloud would come. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
