/*
 * Conversation list screen limited to single-chat conversations. Its layout adds three buttons:
 * one opens the system notice screen, one starts the service contact through the shared extension
 * helper, and one opens the brush result notice screen.
 */
package com.fendavex.yabai.activity;

import android.content.Intent;
import android.view.View;

import cn.jpush.im.android.api.enums.ConversationType;

import com.fendavex.yabai.R;
import com.fendavex.yabai.common.AppCommonExtKt;
import com.fendavex.yabai.im.activity.ConversationListActivity;

public class MessageActivity extends ConversationListActivity {
    @Override
    public void initView() {
        // Set before super.initView() so that any base-class setup that reads conversationType
        // already sees single.
        conversationType = ConversationType.single;
        super.initView();
        findViewById(R.id.mSystem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MessageActivity.this, SystemNoticeActivity.class));
            }
        });
        findViewById(R.id.mTvService).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppCommonExtKt.startService(MessageActivity.this);
            }
        });
        findViewById(R.id.mTvReport).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MessageActivity.this, BrushResultNoticeActivity.class));
            }
        });
    }


    @Override
    protected int getLayoutId() {
        // This layout must contain mSystem, mTvService and mTvReport; otherwise findViewById in
        // initView returns null and adding the click listener fails.
        return R.layout.activity_message;
    }
}
