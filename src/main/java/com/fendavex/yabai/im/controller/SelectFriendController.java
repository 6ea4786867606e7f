/*
 * Drives the friend picker. The full sorted list lives in mAll, filter narrows it into
 * FriendListAdapter by the search text, and toggle flips a friend in the shared CreateGroupAdapter
 * and then refreshes the list checks, the count and the selected strip. Taps on a list row and on
 * a strip cell both go through toggle, so the two views stay in step. commit either hands the
 * chosen accounts to the create-group screen through Constant.selectedUser when mGroupId is 0, or
 * adds them to the existing group through JMessage and closes on success.
 */
package com.fendavex.yabai.im.controller;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.fendavex.yabai.im.activity.SelectCreateGroupTypeActivity;
import com.fendavex.yabai.im.activity.SelectFriendActivity;
import com.fendavex.yabai.im.adapter.CreateGroupAdapter;
import com.fendavex.yabai.im.adapter.FriendListAdapter;
import com.fendavex.yabai.im.bean.UserBean;
import com.fendavex.yabai.im.model.Constant;
import com.fendavex.yabai.im.utils.DialogCreator;
import com.fendavex.yabai.im.utils.ToastUtil;
import com.fendavex.yabai.im.view.SelectFriendView;
import com.fendavex.yabai.im.view.SideBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import com.prinoza.baselibrary.utils.DensityUtils;

/**
 * 选好友界面的逻辑：勾选好友（上方横排显示已选的，点一下取消）、搜索、字母索引跳转，
 * 确定后把已选好友加进群；没有群号时带着已选好友去建群。
 */
public class SelectFriendController implements View.OnClickListener, AdapterView.OnItemClickListener,
        SideBar.OnTouchingLetterChangedListener, TextWatcher {
    private final SelectFriendView mView;
    private final SelectFriendActivity mActivity;
    private final long mGroupId;
    private final HorizontalScrollView mSelectedScroll;
    private final CreateGroupAdapter mSelectedAdapter;
    private final GridView mSelectedGrid;
    private final View mNoFriendView;
    private final FriendListAdapter mFriendAdapter;
    /**
     * A private copy of the last list passed to updateData. filter builds new lists from it and
     * never changes it.
     */
    private List<UserBean> mAll = new ArrayList<>();

    public SelectFriendController(SelectFriendView view, SelectFriendActivity activity, long groupId,
                                  HorizontalScrollView selectedScroll, CreateGroupAdapter selectedAdapter,
                                  GridView selectedGrid, View noFriendView) {
        mView = view;
        mActivity = activity;
        mGroupId = groupId;
        mSelectedScroll = selectedScroll;
        mSelectedAdapter = selectedAdapter;
        mSelectedGrid = selectedGrid;
        mNoFriendView = noFriendView;
        mFriendAdapter = new FriendListAdapter(activity, selectedAdapter);
        view.getListView().setAdapter(mFriendAdapter);
        // Tapping a cell in the strip deselects that friend, because the friend is already
        // selected.
        selectedGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                toggle(mSelectedAdapter.getItem(position));
            }
        });
        // Runs with zero selected, so the strip starts hidden.
        layoutSelectedArea();
        // 好友列表拿到之前按没有好友显示
        updateData(mAll);
    }

    /** 换上新的好友列表（已排好序），按当前搜索词过滤显示 */
    public void updateData(List<UserBean> users) {
        // The list is copied so later changes to the caller's list do not leak in. The empty view
        // reflects the full list, not the filtered one, and re-filtering with the current search
        // text keeps the search in force across reloads.
        mAll = new ArrayList<>(users);
        mNoFriendView.setVisibility(mAll.isEmpty() ? View.VISIBLE : View.GONE);
        filter(mView.getSearchText());
    }

    private void filter(String keyword) {
        // An empty keyword shows mAll itself. afterTextChanged trims first, so whitespace-only
        // input also shows everyone.
        if (keyword.isEmpty()) {
            mFriendAdapter.setUsers(mAll);
            return;
        }
        // The display name is matched case-sensitively against the raw keyword, while pinyin is
        // matched against the lowercased keyword. For example, "Zh" matches the pinyin "zhangsan",
        // but it matches a name only if the name contains "Zh" exactly.
        String lower = keyword.toLowerCase(Locale.getDefault());
        List<UserBean> result = new ArrayList<>();
        for (UserBean user : mAll) {
            String pinyin = user.getPinyin() == null ? "" : user.getPinyin();
            if (user.getDisplayName().contains(keyword) || pinyin.contains(lower)) {
                result.add(user);
            }
        }
        mFriendAdapter.setUsers(result);
    }

    private void toggle(UserBean user) {
        // One tap selects and a second tap deselects.
        if (mSelectedAdapter.contains(user)) {
            mSelectedAdapter.remove(user);
        } else {
            mSelectedAdapter.add(user);
        }
        // List rows read their check state from the shared adapter, so they must be redrawn.
        mFriendAdapter.notifyDataSetChanged();
        mView.setSelectedCount(mSelectedAdapter.getCount());
        layoutSelectedArea();
    }

    /** 已选好友排成一行：宫格宽度随人数变，滚到最后一个 */
    private void layoutSelectedArea() {
        int count = mSelectedAdapter.getCount();
        int itemWidth = DensityUtils.INSTANCE.dp2px(mActivity, CreateGroupAdapter.ITEM_WIDTH_DP);
        ViewGroup.LayoutParams lp = mSelectedGrid.getLayoutParams();
        if (lp != null) {
            // The grid is exactly as wide as its cells, so 3 selected friends make it 3 ×
            // itemWidth and the scroll view can scroll it. Nothing is resized while the grid has
            // no layout params.
            lp.width = count * itemWidth;
            mSelectedGrid.setLayoutParams(lp);
        }
        mSelectedGrid.setColumnWidth(itemWidth);
        mSelectedGrid.setStretchMode(GridView.NO_STRETCH);
        // At least one column is kept even when nothing is selected; in that case the strip is
        // hidden on the next line.
        mSelectedGrid.setNumColumns(Math.max(count, 1));
        mSelectedScroll.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // Posted so the scroll runs after layout has applied the new width. Without that, the
        // strip would stop short of the newest friend.
        mSelectedScroll.post(new Runnable() {
            @Override
            public void run() {
                mSelectedScroll.fullScroll(View.FOCUS_RIGHT);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (mView.isReturnButton(v)) {
            mActivity.finish();
        } else if (mView.isCommitButton(v)) {
            commit();
        }
    }

    private void commit() {
        final List<String> names = mSelectedAdapter.getSelectedUserNames();
        // Nothing selected means a toast and no request.
        if (names.isEmpty()) {
            ToastUtil.shortToast(mActivity, "请选择好友");
            return;
        }
        // A group id of 0 means no group exists yet. The names are copied so later changes to the
        // selection do not alter the shared list.
        if (mGroupId == 0) {
            // 还没有群：带着选好的人去填群资料
            Constant.selectedUser = new ArrayList<>(names);
            mActivity.startActivity(new Intent(mActivity, SelectCreateGroupTypeActivity.class));
            return;
        }
        // The loading dialog is dismissed on every response before the result is handled.
        final Dialog loading = DialogCreator.createLoadingDialog(mActivity, "正在添加");
        loading.show();
        JMessageClient.addGroupMembers(mGroupId, names, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                loading.dismiss();
                // Only code 0 closes the screen. Code 810007 and every other code leave it open
                // with a toast, so the selection can be changed.
                if (responseCode == 0) {
                    ToastUtil.shortToast(mActivity, "添加成功");
                    mActivity.finish();
                } else if (responseCode == 810007) {
                    ToastUtil.shortToast(mActivity, "不能添加自己");
                } else {
                    ToastUtil.shortToast(mActivity, "添加失败");
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        toggle(mFriendAdapter.getItem(position));
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        // Positions are counted in the currently filtered list. -1 means no visible friend has
        // that letter, and the list stays where it is.
        int position = mFriendAdapter.getPositionForLetter(letter);
        if (position >= 0) {
            mView.getListView().setSelection(position);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is trimmed before filtering, so leading and trailing spaces never affect
        // matches.
        filter(s.toString().trim());
    }
}
