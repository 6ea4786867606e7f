package com.fendavex.yabai.activity;

import static com.fendavex.yabai.activity.AccountSteps.SEEDED;
import static com.fendavex.yabai.activity.AccountSteps.idle;
import static com.fendavex.yabai.activity.AccountSteps.login;
import static com.fendavex.yabai.activity.AccountSteps.open;
import static com.fendavex.yabai.activity.AccountSteps.text;
import static com.fendavex.yabai.activity.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendavex.yabai.MainActivity;
import com.fendavex.yabai.R;
import com.fendavex.yabai.StandIn;
import com.fendavex.yabai.common.AppCommonExtKt;
import com.fendavex.yabai.im.activity.ChatActivity;
import com.prinoza.baselibrary.utils.LoginUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J28 and J98 on the receiver's side: a chat message from another user counts as unread until opened. */
@RunWith(RobolectricTestRunner.class)
public class ChatUnreadTest {

    @Before
    public void setUp() throws Exception {
        StandIn.server();
        LoginUtils.INSTANCE.saveLoginStatus(false, "");
    }

    @Test
    public void aReceivedMessageIsUnreadUntilItsChatIsOpened() throws Exception {
        login(SEEDED);
        MainActivity sender = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppCommonExtKt.startChatActivityOf(sender, "爱笑的鱼", 3);
        ChatActivity chat = AccountSteps.started(sender, ChatActivity.class);
        type(chat.findViewById(R.id.etChatInput), "周六的洁牙改到下午");
        chat.findViewById(R.id.tvChatSend).performClick();
        idle();

        login("13800138002");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        View badge = home.get().findViewById(R.id.mIvMsgRed);
        assertTrue(badge.isShown());
        assertEquals("1", ((TextView) badge).getText().toString());

        MessageActivity messages = open(home.get(), R.id.mIvMsg, MessageActivity.class);
        ViewGroup list = messages.findViewById(R.id.rvConversation);
        assertEquals(1, list.getChildCount());
        assertEquals("周六的洁牙改到下午", text(messages, R.id.tvContent).toString());
        assertEquals("1", text(messages, R.id.tvUnread).toString());
        list.getChildAt(0).performClick();
        ActivityController<ChatActivity> opened = Robolectric.buildActivity(ChatActivity.class,
                AccountSteps.next(messages, ChatActivity.class)).setup();
        assertTrue(opened.get().findViewById(R.id.tvLeftAvatar).isShown());
        assertEquals("周六的洁牙改到下午", text(opened.get(), R.id.tvBubble).toString());
        opened.pause();
        idle();
        assertFalse(badge.isShown());
    }
}
