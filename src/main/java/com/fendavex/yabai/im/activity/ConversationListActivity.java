/*
 * Lists the stored JMessage conversations, optionally of only one type, and opens ChatActivity for
 * a tapped row. mConversations is both the filtered list and the adapter's data, so refresh clears
 * and refills it in place, then notifies the adapter. refresh runs on every onResume, so counts
 * update after returning from a chat. It also runs for each incoming message once onCreate has
 * registered the receiver.
 */
package com.fendavex.yabai.im.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendavex.yabai.R;
import com.fendavex.yabai.im.adapter.ConversationAdapter;
import com.prinoza.baselibrary.widgets.TemplateTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表：最新消息在前，显示对方（或群）、最后一条消息、时间和未读数；点一项进入聊天。
 * 子类可用 {@link #getLayoutId()} 给出列表上方的布局，用 {@link #conversationType} 只列一种会话。
 */
public class ConversationListActivity extends BaseActivity {
    /** 只列出这种会话；null 时全部列出。在 super.initView() 之前设置 */
    protected ConversationType conversationType;
    private final List<Conversation> mConversations = new ArrayList<>();
    private TextView mEmptyView;
    private ConversationAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_list);
        TemplateTitle title = findViewById(R.id.mActionBar);
        // A subclass header replaces the default title bar. It is inflated with the header as
        // parent so it gets matching layout params, then added at full width.
        if (getLayoutId() != 0) {
            title.setVisibility(View.GONE);
            ViewGroup header = findViewById(R.id.flConversationHeader);
            header.addView(getLayoutInflater().inflate(getLayoutId(), header, false),
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            title.setTitleText("消息");
        }
        mEmptyView = findViewById(R.id.tvConversationEmpty);
        // initView must run before the first refresh in onResume, because refresh uses mAdapter.
        initView();
        JMessageClient.registerEventReceiver(this);
    }

    /** 放在会话列表上方的布局（标题和入口）；为 0 时用默认标题栏 */
    protected int getLayoutId() {
        return 0;
    }

    public void initView() {
        mAdapter = new ConversationAdapter(mConversations);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row position indexes the filtered list, not the full list JMessage returns.
                ChatActivity.open(ConversationListActivity.this, mConversations.get(position));
            }
        });
        RecyclerView list = findViewById(R.id.rvConversation);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(mAdapter);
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
        // A null list from JMessage is treated as empty, which shows the empty view.
        List<Conversation> all = JMessageClient.getConversationList();
        if (all != null) {
            for (Conversation c : all) {
                // With no type set, every conversation passes the filter.
                if (conversationType == null || c.getType() == conversationType) {
                    mConversations.add(c);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        mEmptyView.setVisibility(mConversations.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
