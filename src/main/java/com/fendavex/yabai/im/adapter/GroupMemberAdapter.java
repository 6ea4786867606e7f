/*
 * Shows group members by account name and, at construction, sends one getUserInfo request per
 * account. As each request succeeds, the display name is stored and the grid is refreshed. getView
 * prefers the fetched name and falls back to the raw account until a result arrives, or for good
 * if the lookup fails.
 */
package com.fendavex.yabai.im.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群成员宫格：按账号显示，查到 IM 资料后换成昵称。
 */
public class GroupMemberAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * The caller's list is held by reference, and its order is the grid order.
     */
    private final List<String> mUserNames;
    /**
     * Filled asynchronously by the callbacks and keyed by account, so duplicate accounts share one
     * entry.
     */
    private final Map<String, String> mDisplayNames = new HashMap<>();

    public GroupMemberAdapter(Context context, List<String> userNames) {
        mContext = context;
        mUserNames = userNames;
        for (final String userName : userNames) {
            JMessageClient.getUserInfo(userName, new GetUserInfoCallback() {
                @Override
                public void gotResult(int responseCode, String responseMessage, UserInfo userInfo) {
                    // A failed lookup is ignored and that cell keeps showing the account.
                    if (responseCode == 0 && userInfo != null) {
                        mDisplayNames.put(userName, userInfo.getDisplayName());
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public int getCount() {
        return mUserNames.size();
    }

    @Override
    public String getItem(int position) {
        return mUserNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AvatarNameItem item = AvatarNameItem.of(mContext, convertView);
        String userName = mUserNames.get(position);
        String display = mDisplayNames.get(userName);
        item.bind(display != null ? display : userName);
        return item.view;
    }
}
