package com.fendavex.yabai.im.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;

import com.fendavex.yabai.im.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 会话列表：最新消息在前，显示对方（或群）、最后一条消息、时间和未读数；点一项进入聊天。
 * 子类可用 {@link #getLayoutId()} 给出列表上方的布局，用 {@link #conversationType} 只列一种会话。
 */
public class ConversationListActivity extends BaseActivity {
    /** 只列出这种会话；null 时全部列出。在 super.initView() 之前设置 */
    protected ConversationType conversationType;
    private final List<Conversation> mConversations = new ArrayList<>();
    private ListView mListView;
    private TextView mEmptyView;
    private ConversationAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());
        initView();
        JMessageClient.registerEventReceiver(this);
    }

    /** 放在会话列表上方的布局（标题和入口）；为 0 时用默认标题栏 */
    protected int getLayoutId() {
        return 0;
    }

    private View createContentView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFF7F7F7);
        if (getLayoutId() != 0) {
            View header = getLayoutInflater().inflate(getLayoutId(), root, false);
            root.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        } else {
            addTitleBar(root, "消息");
        }
        FrameLayout body = new FrameLayout(this);
        mListView = new ListView(this);
        mListView.setDivider(new android.graphics.drawable.ColorDrawable(0xFFEEEEEE));
        mListView.setDividerHeight(1);
        body.addView(mListView);
        mEmptyView = new TextView(this);
        mEmptyView.setText("暂无消息");
        mEmptyView.setTextColor(0xFF999999);
        mEmptyView.setGravity(Gravity.CENTER);
        body.addView(mEmptyView);
        root.addView(body, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    public void initView() {
        mAdapter = new ConversationAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openChat(mConversations.get(position));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    protected void onDestroy() {
        JMessageClient.unRegisterEventReceiver(this);
        super.onDestroy();
    }

    /** JMessage 收到新消息时在主线程回调 */
    public void onEventMainThread(MessageEvent event) {
        refresh();
    }

    private void refresh() {
        mConversations.clear();
        List<Conversation> all = JMessageClient.getConversationList();
        if (all != null) {
            for (Conversation c : all) {
                if (conversationType == null || c.getType() == conversationType) {
                    mConversations.add(c);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        mEmptyView.setVisibility(mConversations.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void openChat(Conversation conversation) {
        Intent intent = new Intent(this, ChatActivity.class);
        if (conversation.getType() == ConversationType.group) {
            intent.putExtra(ChatActivity.EXTRA_FROM_GROUP, true);
            intent.putExtra(ChatActivity.EXTRA_GROUP_ID, Long.parseLong(conversation.getTargetId()));
            intent.putExtra(ChatActivity.EXTRA_CONV_TITLE, conversation.getTitle());
            Object info = conversation.getTargetInfo();
            if (info instanceof GroupInfo) {
                intent.putExtra(ChatActivity.EXTRA_MEMBERS_COUNT, ((GroupInfo) info).getGroupMembers().size());
            }
        } else {
            intent.putExtra(ChatActivity.EXTRA_TARGET_ID, conversation.getTargetId());
            intent.putExtra(ChatActivity.EXTRA_NICKNAME, conversation.getTitle());
        }
        startActivity(intent);
    }

    /** 列表里显示的最后一条消息 */
    static String preview(Message message) {
        if (message == null) {
            return "";
        }
        if (message.getContentType() == ContentType.text) {
            return ((TextContent) message.getContent()).getText();
        }
        return message.getContentType() == ContentType.image ? "[图片]" : "[消息]";
    }

    /** 今天的显示时:分，今年的显示月-日，更早的显示年-月-日 */
    static String formatTime(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd";
        } else {
            pattern = "HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(then.getTime());
    }

    private class ConversationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mConversations.size();
        }

        @Override
        public Object getItem(int position) {
            return mConversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = convertView == null ? new Holder() : (Holder) convertView.getTag();
            Conversation conversation = mConversations.get(position);
            String title = conversation.getTitle();
            CommonUtils.showInitial(holder.avatar, title);
            holder.title.setText(title);
            Message last = conversation.getLatestMessage();
            holder.content.setText(preview(last));
            holder.time.setText(last == null ? "" : formatTime(last.getCreateTime()));
            int unread = conversation.getUnReadMsgCnt();
            holder.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            holder.unread.setText(unread > 99 ? "99" : String.valueOf(unread));
            return holder.row;
        }
    }

    private class Holder {
        final LinearLayout row = new LinearLayout(ConversationListActivity.this);
        final TextView avatar = CommonUtils.createAvatar(ConversationListActivity.this, 48);
        final TextView title = new TextView(ConversationListActivity.this);
        final TextView content = new TextView(ConversationListActivity.this);
        final TextView time = new TextView(ConversationListActivity.this);
        final TextView unread = new TextView(ConversationListActivity.this);

        Holder() {
            int pad = (int) (12 * mDensity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setBackgroundColor(Color.WHITE);
            row.setPadding(pad, pad, pad, pad);
            row.setTag(this);
            int size = (int) (48 * mDensity);
            row.addView(avatar, new LinearLayout.LayoutParams(size, size));

            LinearLayout middle = new LinearLayout(ConversationListActivity.this);
            middle.setOrientation(LinearLayout.VERTICAL);
            middle.setPadding(pad, 0, pad, 0);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setTextColor(0xFF333333);
            title.setSingleLine(true);
            title.setEllipsize(TextUtils.TruncateAt.END);
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            content.setTextColor(0xFF999999);
            content.setSingleLine(true);
            content.setEllipsize(TextUtils.TruncateAt.END);
            middle.addView(title);
            middle.addView(content);
            row.addView(middle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

            LinearLayout right = new LinearLayout(ConversationListActivity.this);
            right.setOrientation(LinearLayout.VERTICAL);
            right.setGravity(Gravity.END);
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            time.setTextColor(0xFFBBBBBB);
            right.addView(time);
            unread.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            unread.setTextColor(Color.WHITE);
            unread.setGravity(Gravity.CENTER);
            unread.setMinWidth((int) (18 * mDensity));
            unread.setPadding((int) (4 * mDensity), 0, (int) (4 * mDensity), 0);
            GradientDrawable badge = new GradientDrawable();
            badge.setColor(0xFFFF3B30);
            badge.setCornerRadius(9 * mDensity);
            unread.setBackground(badge);
            LinearLayout.LayoutParams badgeLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (18 * mDensity));
            badgeLp.topMargin = (int) (4 * mDensity);
            right.addView(unread, badgeLp);
            row.addView(right);
        }
    }
}
