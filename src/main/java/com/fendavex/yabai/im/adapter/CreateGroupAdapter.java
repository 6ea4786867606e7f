/*
 * Keeps the friends picked so far in the order they were picked and draws each one as an
 * avatar-and-name cell through AvatarNameItem, which also supplies the cell width used to size the
 * grid. add and remove refresh the grid at once. getSelectedUserNames turns the selection into the
 * account list that the group calls need.
 */
package com.fendavex.yabai.im.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fendavex.yabai.im.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选好友的横向宫格（头像和名字），按选中的先后排列。
 */
public class CreateGroupAdapter extends BaseAdapter {
    /** 一项的宽度（dp），宫格总宽按它算 */
    public static final int ITEM_WIDTH_DP = AvatarNameItem.WIDTH_DP;
    private final Context mContext;
    /**
     * add does not check for duplicates, so callers test contains first, as toggle in the
     * controller does.
     */
    private final List<UserBean> mSelected = new ArrayList<>();

    public CreateGroupAdapter(Context context) {
        mContext = context;
    }

    public void add(UserBean user) {
        mSelected.add(user);
        notifyDataSetChanged();
    }

    public void remove(UserBean user) {
        mSelected.remove(user);
        notifyDataSetChanged();
    }

    public boolean contains(UserBean user) {
        return mSelected.contains(user);
    }

    /** 已选好友的账号 */
    public List<String> getSelectedUserNames() {
        List<String> names = new ArrayList<>();
        for (UserBean user : mSelected) {
            names.add(user.username);
        }
        return names;
    }

    @Override
    public int getCount() {
        return mSelected.size();
    }

    @Override
    public UserBean getItem(int position) {
        return mSelected.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * convertView is handed to AvatarNameItem.of, which decides whether the cell can be reused.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AvatarNameItem item = AvatarNameItem.of(mContext, convertView);
        item.bind(mSelected.get(position).getDisplayName());
        return item.view;
    }
}
