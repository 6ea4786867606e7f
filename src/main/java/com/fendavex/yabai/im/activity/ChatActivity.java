package com.fendavex.yabai.im.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.eightbitlab.rxbus.Bus;
import com.fendavex.yabai.event.ChatUnreadRefresh;
import com.fendavex.yabai.im.utils.CommonUtils;
import com.fendavex.yabai.im.utils.ToastUtil;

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

    private Conversation mConversation;
    private final List<Message> mMessages = new ArrayList<>();
    private MessageAdapter mAdapter;
    private ListView mListView;
    private EditText mInput;
    private TextView mSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        boolean isGroup = getIntent().getBooleanExtra(EXTRA_FROM_GROUP, false);
        String title;
        if (isGroup) {
            long groupId = getIntent().getLongExtra(EXTRA_GROUP_ID, 0);
            mConversation = JMessageClient.getGroupConversation(groupId);
            if (mConversation == null) {
                mConversation = Conversation.createGroupConversation(groupId);
            }
            title = getIntent().getStringExtra(EXTRA_CONV_TITLE);
            int count = getIntent().getIntExtra(EXTRA_MEMBERS_COUNT, 0);
            if (count > 0) {
                title = title + "(" + count + ")";
            }
        } else {
            String targetId = getIntent().getStringExtra(EXTRA_TARGET_ID);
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
            return;
        }
        if (TextUtils.isEmpty(title)) {
            title = mConversation.getTitle();
        }
        setContentView(createContentView(title));
        mMessages.addAll(mConversation.getAllMessage());
        mAdapter.notifyDataSetChanged();
        mConversation.resetUnreadCount();
        JMessageClient.registerEventReceiver(this);
    }

    private View createContentView(String title) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFF2F2F2);
        addTitleBar(root, title);

        mListView = new ListView(this);
        mListView.setDivider(null);
        mListView.setStackFromBottom(true);
        mListView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        mAdapter = new MessageAdapter();
        mListView.setAdapter(mAdapter);
        root.addView(mListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        int pad = (int) (8 * mDensity);
        LinearLayout inputBar = new LinearLayout(this);
        inputBar.setOrientation(LinearLayout.HORIZONTAL);
        inputBar.setGravity(Gravity.CENTER_VERTICAL);
        inputBar.setBackgroundColor(Color.WHITE);
        inputBar.setPadding(pad, pad, pad, pad);
        mInput = new EditText(this);
        mInput.setHint("请输入消息");
        mInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mInput.setMaxLines(4);
        mInput.setPadding(pad, pad, pad, pad);
        mInput.setBackground(rounded(0xFFF5F5F5, 4));
        inputBar.addView(mInput, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        mSend = new TextView(this);
        mSend.setText("发送");
        mSend.setTextColor(Color.WHITE);
        mSend.setGravity(Gravity.CENTER);
        mSend.setPadding(2 * pad, pad, 2 * pad, pad);
        mSend.setBackground(rounded(0xFFFE6176, 4));
        mSend.setEnabled(false);
        mSend.setAlpha(0.5f);
        LinearLayout.LayoutParams sendLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        sendLp.leftMargin = pad;
        inputBar.addView(mSend, sendLp);
        root.addView(inputBar);

        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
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
        return root;
    }

    private GradientDrawable rounded(int color, int radiusDp) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(radiusDp * mDensity);
        return d;
    }

    private void sendText() {
        String text = mInput.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        Message message = mConversation.createSendTextMessage(text);
        message.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                mAdapter.notifyDataSetChanged();
                if (responseCode != 0) {
                    ToastUtil.shortToast(ChatActivity.this, "发送失败");
                }
            }
        });
        JMessageClient.sendMessage(message);
        mMessages.add(message);
        mAdapter.notifyDataSetChanged();
        mInput.setText("");
    }

    /** JMessage 收到新消息时在主线程回调；只接这个会话的 */
    public void onEventMainThread(MessageEvent event) {
        Message message = event.getMessage();
        Conversation from = message.getTargetConversation();
        if (from != null && from.getType() == mConversation.getType()
                && from.getTargetId().equals(mConversation.getTargetId())) {
            mMessages.add(message);
            mAdapter.notifyDataSetChanged();
            mConversation.resetUnreadCount();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mConversation != null) {
            mConversation.resetUnreadCount();
            Bus.INSTANCE.send(new ChatUnreadRefresh());
        }
    }

    @Override
    protected void onDestroy() {
        if (mConversation != null) {
            JMessageClient.unRegisterEventReceiver(this);
        }
        super.onDestroy();
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public Object getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return mMessages.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder h = convertView == null ? new Holder() : (Holder) convertView.getTag();
            Message message = mMessages.get(position);
            long time = message.getCreateTime();
            boolean showTime = position == 0 || time - mMessages.get(position - 1).getCreateTime() > TIME_GAP;
            h.time.setVisibility(showTime ? View.VISIBLE : View.GONE);
            h.time.setText(ConversationListActivity.formatTime(time));

            boolean mine = message.getDirect() == MessageDirect.send;
            UserInfo from = message.getFromUser();
            String name = from == null ? "" : from.getDisplayName();
            h.line.setGravity(mine ? Gravity.END : Gravity.START);
            h.leftAvatar.setVisibility(mine ? View.GONE : View.VISIBLE);
            h.rightAvatar.setVisibility(mine ? View.VISIBLE : View.GONE);
            CommonUtils.showInitial(mine ? h.rightAvatar : h.leftAvatar, name);
            h.name.setVisibility(!mine && mConversation.getType() == ConversationType.group ? View.VISIBLE : View.GONE);
            h.name.setText(name);
            h.column.setGravity(mine ? Gravity.END : Gravity.START);
            h.bubble.setText(ConversationListActivity.preview(message));
            h.bubble.setTextColor(mine ? Color.WHITE : 0xFF333333);
            h.bubble.setBackground(rounded(mine ? 0xFFFE6176 : Color.WHITE, 8));
            h.status.setVisibility(mine && message.getStatus() == MessageStatus.send_fail ? View.VISIBLE : View.GONE);
            return h.row;
        }
    }

    private class Holder {
        final LinearLayout row = new LinearLayout(ChatActivity.this);
        final TextView time = new TextView(ChatActivity.this);
        final LinearLayout line = new LinearLayout(ChatActivity.this);
        final TextView leftAvatar = CommonUtils.createAvatar(ChatActivity.this, 40);
        final LinearLayout column = new LinearLayout(ChatActivity.this);
        final TextView name = new TextView(ChatActivity.this);
        final TextView bubble = new TextView(ChatActivity.this);
        final TextView status = new TextView(ChatActivity.this);
        final TextView rightAvatar = CommonUtils.createAvatar(ChatActivity.this, 40);

        Holder() {
            int pad = (int) (8 * mDensity);
            int avatarSize = (int) (40 * mDensity);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(pad + pad / 2, pad, pad + pad / 2, pad);
            row.setTag(this);
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            time.setTextColor(0xFF999999);
            time.setGravity(Gravity.CENTER);
            time.setPadding(0, 0, 0, pad);
            row.addView(time, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            line.setOrientation(LinearLayout.HORIZONTAL);
            line.addView(leftAvatar, new LinearLayout.LayoutParams(avatarSize, avatarSize));
            // 失败标记在自己气泡的左边
            status.setText("!");
            status.setTextColor(Color.WHITE);
            status.setGravity(Gravity.CENTER);
            status.setContentDescription("发送失败");
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(0xFFFF3B30);
            status.setBackground(dot);
            LinearLayout.LayoutParams statusLp = new LinearLayout.LayoutParams((int) (18 * mDensity), (int) (18 * mDensity));
            statusLp.gravity = Gravity.CENTER_VERTICAL;
            statusLp.rightMargin = pad;
            line.addView(status, statusLp);

            column.setOrientation(LinearLayout.VERTICAL);
            column.setPadding(pad, 0, pad, 0);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            name.setTextColor(0xFF999999);
            column.addView(name);
            bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            bubble.setPadding(pad + pad / 2, pad, pad + pad / 2, pad);
            bubble.setMaxWidth((int) (getResources().getDisplayMetrics().widthPixels * 0.65f));
            column.addView(bubble);
            line.addView(column, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            line.addView(rightAvatar, new LinearLayout.LayoutParams(avatarSize, avatarSize));
            row.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
