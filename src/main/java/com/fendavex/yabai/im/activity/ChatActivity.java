/*
 * Chat screen for one JMessage conversation, single or group. open builds the intent from a
 * conversation. onCreate finds or creates the conversation, loads its stored messages into
 * mMessages and registers for message events. mMessages is the one list the adapter shows:
 * sendText and onEventMainThread append to it, and showMessages redraws and scrolls. Pausing
 * resets the unread count and posts ChatUnreadRefresh so conversation lists rebuild, and onDestroy
 * unregisters the receiver.
 */
package com.fendavex.yabai.im.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eightbitlab.rxbus.Bus;
import com.fendavex.yabai.R;
import com.fendavex.yabai.event.ChatUnreadRefresh;
import com.fendavex.yabai.im.adapter.ConversationAdapter;
import com.fendavex.yabai.im.utils.CommonUtils;
import com.fendavex.yabai.im.utils.ToastUtil;
import com.prinoza.baselibrary.widgets.TemplateTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面：显示会话里的消息，发送文字消息。
 * 单聊传 {@link #EXTRA_TARGET_ID}（对方 IM 账号）和 {@link #EXTRA_NICKNAME}；
 * 群聊传 {@link #EXTRA_FROM_GROUP}=true、{@link #EXTRA_GROUP_ID}、{@link #EXTRA_CONV_TITLE} 和 {@link #EXTRA_MEMBERS_COUNT}。
 */
public class ChatActivity extends BaseActivity {
    public static final String EXTRA_TARGET_ID = "targetId";
    public static final String EXTRA_NICKNAME = "nickname";
    public static final String EXTRA_FROM_GROUP = "fromGroup";
    public static final String EXTRA_GROUP_ID = "groupId";
    public static final String EXTRA_CONV_TITLE = "conv_title";
    public static final String EXTRA_MEMBERS_COUNT = "membersCount";
    /** 相邻两条消息相隔超过 5 分钟时显示时间 */
    private static final long TIME_GAP = 5 * 60 * 1000;

    /**
     * Stays null only when onCreate gave up early; onPause and onDestroy check for that case.
     */
    private Conversation mConversation;
    /**
     * Shared with the adapter, so each change has to be followed by showMessages before the list
     * redraws.
     */
    private final List<Message> mMessages = new ArrayList<>();
    private BaseQuickAdapter<Message, BaseViewHolder> mAdapter;
    private RecyclerView mList;
    private EditText mInput;
    private TextView mSend;

    /** 打开会话列表里的一项：群聊带群号、标题和人数，单聊带对方账号和昵称 */
    public static void open(Context context, Conversation conversation) {
        Intent intent = new Intent(context, ChatActivity.class);
        if (conversation.getType() == ConversationType.group) {
            intent.putExtra(EXTRA_FROM_GROUP, true);
            // Group target ids come as text but are sent as a long, matching the getLongExtra read
            // in onCreate.
            intent.putExtra(EXTRA_GROUP_ID, Long.parseLong(conversation.getTargetId()));
            intent.putExtra(EXTRA_CONV_TITLE, conversation.getTitle());
            Object info = conversation.getTargetInfo();
            // Without group info no count is sent, and onCreate then leaves the title without a
            // count.
            if (info instanceof GroupInfo) {
                intent.putExtra(EXTRA_MEMBERS_COUNT, ((GroupInfo) info).getGroupMembers().size());
            }
        } else {
            intent.putExtra(EXTRA_TARGET_ID, conversation.getTargetId());
            intent.putExtra(EXTRA_NICKNAME, conversation.getTitle());
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        boolean isGroup = getIntent().getBooleanExtra(EXTRA_FROM_GROUP, false);
        String title;
        if (isGroup) {
            long groupId = getIntent().getLongExtra(EXTRA_GROUP_ID, 0);
            // The stored conversation is reused when it exists, so its history is loaded below;
            // otherwise a new, empty one is created.
            mConversation = JMessageClient.getGroupConversation(groupId);
            if (mConversation == null) {
                mConversation = Conversation.createGroupConversation(groupId);
            }
            title = getIntent().getStringExtra(EXTRA_CONV_TITLE);
            int count = getIntent().getIntExtra(EXTRA_MEMBERS_COUNT, 0);
            if (count > 0) {
                // Example: title Team with 5 members shows as Team(5); a count of 0 keeps plain
                // Team.
                title = title + "(" + count + ")";
            }
        } else {
            String targetId = getIntent().getStringExtra(EXTRA_TARGET_ID);
            // An empty target id leaves mConversation null, and the check below closes the screen.
            if (!TextUtils.isEmpty(targetId)) {
                mConversation = JMessageClient.getSingleConversation(targetId);
                if (mConversation == null) {
                    mConversation = Conversation.createSingleConversation(targetId);
                }
            }
            title = getIntent().getStringExtra(EXTRA_NICKNAME);
        }
        if (mConversation == null) {
            // 没登录 IM 或没有对方账号时建不了会话
            ToastUtil.shortToast(this, "聊天服务暂不可用，请稍后再试");
            finish();
            // Returning before setContentView means no layout, status bar styling or event
            // receiver is set up.
            return;
        }
        // Falls back to the conversation's own title when the caller sent none.
        if (TextUtils.isEmpty(title)) {
            title = mConversation.getTitle();
        }
        // The layout must exist before initView looks up its views, and initView must run before
        // showMessages, which uses mAdapter and mList.
        setContentView(R.layout.activity_chat);
        ((TemplateTitle) findViewById(R.id.mActionBar)).setTitleText(title);
        initView();
        mMessages.addAll(mConversation.getAllMessage());
        showMessages();
        // Opening the chat counts as reading it.
        mConversation.resetUnreadCount();
        // Registered only after every early return, so onDestroy's null check matches exactly the
        // case in which this ran.
        JMessageClient.registerEventReceiver(this);
    }

    private void initView() {
        mAdapter = new BaseQuickAdapter<Message, BaseViewHolder>(R.layout.item_chat_message, mMessages) {
            @Override
            protected void convert(BaseViewHolder helper, Message item) {
                bind(helper, item);
            }
        };
        mList = findViewById(R.id.rvChatMessages);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short history at the bottom of the list.
        manager.setStackFromEnd(true);
        mList.setLayoutManager(manager);
        mList.setAdapter(mAdapter);

        mInput = findViewById(R.id.etChatInput);
        mSend = findViewById(R.id.tvChatSend);
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input disables the button and dims it to half alpha, using the
                // same trim that sendText applies.
                boolean hasText = s.toString().trim().length() > 0;
                mSend.setEnabled(hasText);
                mSend.setAlpha(hasText ? 1f : 0.5f);
            }
        });
        mSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
    }

    /** 刷新列表并滚到最新一条 */
    private void showMessages() {
        mAdapter.notifyDataSetChanged();
        if (!mMessages.isEmpty()) {
            mList.scrollToPosition(mMessages.size() - 1);
        }
    }

    private void sendText() {
        String text = mInput.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        // Created from this conversation, so the message goes to its target.
        Message message = mConversation.createSendTextMessage(text);
        // The result arrives after the bubble is already shown; redrawing then shows the failure
        // marker that bind sets for send_fail.
        message.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                showMessages();
                if (responseCode != 0) {
                    ToastUtil.shortToast(ChatActivity.this, "发送失败");
                }
            }
        });
        JMessageClient.sendMessage(message);
        // Appended at once, before the result comes back, so the message appears while it is still
        // sending.
        mMessages.add(message);
        showMessages();
        // Clearing the field fires afterTextChanged, which disables the send button again.
        mInput.setText("");
    }

    /** JMessage 收到新消息时在主线程回调；只接这个会话的 */
    public void onEventMainThread(MessageEvent event) {
        Message message = event.getMessage();
        // Events arrive for every conversation; only those whose type and target id match this one
        // are appended here.
        Conversation from = message.getTargetConversation();
        if (from != null && from.getType() == mConversation.getType()
                && from.getTargetId().equals(mConversation.getTargetId())) {
            mMessages.add(message);
            showMessages();
            // The message is already on screen, so it is not counted as unread.
            mConversation.resetUnreadCount();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mConversation != null) {
            mConversation.resetUnreadCount();
            // MsgSellerFragment listens for this event and rebuilds its list with the new unread
            // counts.
            Bus.INSTANCE.send(new ChatUnreadRefresh());
        }
    }

    @Override
    protected void onDestroy() {
        // When onCreate stopped early, the receiver was never registered.
        if (mConversation != null) {
            JMessageClient.unRegisterEventReceiver(this);
        }
        super.onDestroy();
    }

    private void bind(BaseViewHolder helper, Message message) {
        // The item's index in mMessages is needed to compare its time with the previous message's.
        int position = mMessages.indexOf(message);
        long time = message.getCreateTime();
        // Example: a message at 10:06:00 after one at 10:00:00 is 360000 ms later, more than the
        // 300000 ms gap, so its time shows; the first message always shows its time.
        boolean showTime = position == 0 || time - mMessages.get(position - 1).getCreateTime() > TIME_GAP;
        // Sent messages align to the end with the coloured bubble and white text; received ones
        // align to the start with the white bubble.
        boolean mine = message.getDirect() == MessageDirect.send;
        UserInfo from = message.getFromUser();
        // A message without a sender gets an empty name, which the avatar initial also uses.
        String name = from == null ? "" : from.getDisplayName();
        // The sender's name shows only on others' messages in a group chat, and the failure marker
        // only on own messages whose send failed.
        helper.setGone(R.id.tvTime, showTime)
                .setText(R.id.tvTime, ConversationAdapter.formatTime(time))
                .setGone(R.id.tvLeftAvatar, !mine)
                .setGone(R.id.tvRightAvatar, mine)
                .setGone(R.id.tvName, !mine && mConversation.getType() == ConversationType.group)
                .setText(R.id.tvName, name)
                .setGone(R.id.tvStatus, mine && message.getStatus() == MessageStatus.send_fail)
                .setText(R.id.tvBubble, ConversationAdapter.preview(message))
                .setTextColor(R.id.tvBubble, mine ? Color.WHITE : 0xFF333333)
                .setBackgroundRes(R.id.tvBubble, mine ? R.drawable.sp_fe6176_8 : R.drawable.sp_white_8);
        CommonUtils.showInitial(helper.<TextView>getView(mine ? R.id.tvRightAvatar : R.id.tvLeftAvatar), name);
        helper.<LinearLayout>getView(R.id.lytLine).setGravity(mine ? Gravity.END : Gravity.START);
        helper.<LinearLayout>getView(R.id.lytColumn).setGravity(mine ? Gravity.END : Gravity.START);
        // Bubbles are capped at 65% of the screen width, for example 702 px on a 1080 px wide
        // screen.
        helper.<TextView>getView(R.id.tvBubble).setMaxWidth((int) (getResources().getDisplayMetrics().widthPixels * 0.65f));
    }
}
