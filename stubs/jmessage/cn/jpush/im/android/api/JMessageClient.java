// Plain stand-in for the JMessage IM SDK (a cloud chat service that can't run here): lets the app's code run.
package cn.jpush.im.android.api;

import android.content.Context;
import cn.jpush.im.android.api.callback.CreateGroupCallback;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.LocalIm;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;
import java.io.File;
import java.util.List;

/**
 * The IM account lives on this device only, in memory; until a user is logged in (the app logs in
 * when its own login succeeds) getMyInfo is null and no conversation or group can be made. The nickname,
 * groups and each user's conversations and messages are kept. A message in a single chat is
 * delivered into the other user's chat with the sender, unread until that user opens it (seen
 * after logging in as that user in the same run); members added to a group are only listed there;
 * nothing else reaches another user: group messages end as send_fail with ERROR_NO_SERVICE, and
 * no event ever arrives. Callbacks run on the main thread.
 */
public final class JMessageClient {
    public static final int ERROR_NOT_LOGGED_IN = 9001;
    public static final int ERROR_NOT_FOUND = 9002;
    /** The IM cloud can't be reached from here for this (a group message). */
    public static final int ERROR_NO_SERVICE = 9003;
    public static final int ERROR_BAD_ARGUMENT = 9004;
    public static final int ERROR_ADD_SELF = 810007;

    private JMessageClient() {}

    public static void init(Context context) {}

    /** The IM accounts are the app's own users, so any user name logs in; the password is not checked here. */
    public static void login(String userName, String password, BasicCallback callback) {
        if (userName == null || userName.isEmpty()) {
            answer(callback, ERROR_BAD_ARGUMENT, "user name is empty");
            return;
        }
        LocalIm.login(userName);
        answer(callback, 0, "Success");
    }

    public static void registerEventReceiver(Object receiver) {}

    public static void unRegisterEventReceiver(Object receiver) {}

    public static void logout() {
        LocalIm.logout();
    }

    /** The logged-in user, or null. */
    public static UserInfo getMyInfo() {
        return LocalIm.me();
    }

    public static void getUserInfo(String userName, final GetUserInfoCallback callback) {
        final UserInfo user = LocalIm.knownUser(userName);
        LocalIm.post(new Runnable() {
            @Override
            public void run() {
                if (user == null) callback.gotResult(ERROR_NOT_FOUND, "user not found", null);
                else callback.gotResult(0, "Success", user);
            }
        });
    }

    /** Copies the field from info to the logged-in user's profile. */
    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        UserInfo me = LocalIm.me();
        if (me == null) {
            answer(callback, ERROR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (field == UserInfo.Field.nickname && info != null && info != me) me.setNickname(info.getNickname());
        answer(callback, 0, "Success");
    }

    /** Checks the file; nothing reads an avatar back here, so none is kept. */
    public static void updateUserAvatar(File avatar, BasicCallback callback) {
        UserInfo me = LocalIm.me();
        if (me == null) {
            answer(callback, ERROR_NOT_LOGGED_IN, "not logged in");
        } else if (avatar == null || !avatar.isFile()) {
            answer(callback, ERROR_BAD_ARGUMENT, "avatar file not found");
        } else {
            answer(callback, 0, "Success");
        }
    }

    /** The conversations, the one with the newest message first (empty when none). */
    public static List<Conversation> getConversationList() {
        return LocalIm.conversations();
    }

    public static Conversation getSingleConversation(String userName) {
        for (Conversation c : LocalIm.conversations()) {
            if (c.getType() == cn.jpush.im.android.api.enums.ConversationType.single && c.getTargetId().equals(userName)) return c;
        }
        return null;
    }

    public static Conversation getGroupConversation(long groupId) {
        String id = String.valueOf(groupId);
        for (Conversation c : LocalIm.conversations()) {
            if (c.getType() == cn.jpush.im.android.api.enums.ConversationType.group && c.getTargetId().equals(id)) return c;
        }
        return null;
    }

    /** Sends a message made by Conversation.createSendMessage (see class doc). */
    public static void sendMessage(Message message) {
        LocalIm.send(message, ERROR_NO_SERVICE, "IM service not reachable: message not delivered");
    }

    /** Makes a group owned by the logged-in user, with that user as its only member. */
    public static void createPublicGroup(String name, String description, File avatar, String format,
                                         final CreateGroupCallback callback) {
        if (LocalIm.me() == null) {
            answerGroup(callback, ERROR_NOT_LOGGED_IN, "not logged in", 0);
        } else if (name == null || name.isEmpty()) {
            answerGroup(callback, ERROR_BAD_ARGUMENT, "group name is empty", 0);
        } else {
            answerGroup(callback, 0, "Success", LocalIm.createGroup(name, description, avatar).getGroupID());
        }
    }

    /** Adds the user names to the group's member list; the logged-in user can't add themselves (810007). */
    public static void addGroupMembers(long groupId, List<String> userNames, BasicCallback callback) {
        if (LocalIm.group(groupId) == null) answer(callback, ERROR_NOT_FOUND, "group not found");
        else if (userNames.contains(LocalIm.me().getUserName())) answer(callback, ERROR_ADD_SELF, "can't add yourself");
        else {
            LocalIm.addMembers(groupId, userNames);
            answer(callback, 0, "Success");
        }
    }

    public static void getGroupInfo(long groupId, final GetGroupInfoCallback callback) {
        final GroupInfo group = LocalIm.group(groupId);
        LocalIm.post(new Runnable() {
            @Override
            public void run() {
                if (group == null) callback.gotResult(ERROR_NOT_FOUND, "group not found", null);
                else callback.gotResult(0, "Success", group);
            }
        });
    }

    private static void answer(final BasicCallback callback, final int code, final String message) {
        if (callback == null) return;
        LocalIm.post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, message);
            }
        });
    }

    private static void answerGroup(final CreateGroupCallback callback, final int code, final String message, final long id) {
        if (callback == null) return;
        LocalIm.post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, message, id);
            }
        });
    }
}
