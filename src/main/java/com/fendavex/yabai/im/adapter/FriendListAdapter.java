/*
 * Draws the friend picker rows entirely in code: a letter header, a check circle, an initial
 * avatar and the name. Selection is not stored here; it is read from the shared
 * CreateGroupAdapter, so whoever changes the selection must also call notifyDataSetChanged on this
 * adapter. A header appears only on the first row of each run of equal letters, which works only
 * when the list is sorted so equal letters sit together. getPositionForLetter returns that same
 * first row for the side bar.
 */
package com.fendavex.yabai.im.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendavex.yabai.im.bean.UserBean;
import com.fendavex.yabai.im.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import com.prinoza.baselibrary.utils.DensityUtils;

/**
 * 选好友的列表：按字母分组（每组第一项上面显示字母），左边的圆圈表示是否已选。
 * 列表要先按 PinyinComparator 排好序。
 */
public class FriendListAdapter extends BaseAdapter {
    private final Context mContext;
    private final CreateGroupAdapter mSelected;
    /**
     * setUsers keeps the caller's list by reference rather than copying it.
     */
    private List<UserBean> mUsers = new ArrayList<>();

    /** selected 记录哪些好友已选 */
    public FriendListAdapter(Context context, CreateGroupAdapter selected) {
        mContext = context;
        mSelected = selected;
    }

    public void setUsers(List<UserBean> users) {
        mUsers = users;
        notifyDataSetChanged();
    }

    /** 第一个索引字母为 letter 的位置，没有时为 -1 */
    public int getPositionForLetter(String letter) {
        // This is a linear scan that stops at the first match. On a sorted list that is the row
        // carrying the header. letter must be non-null because equals is called on it.
        for (int i = 0; i < mUsers.size(); i++) {
            if (letter.equals(mUsers.get(i).getLetter())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return mUsers.size();
    }

    @Override
    public UserBean getItem(int position) {
        return mUsers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh Holder builds the row views. A recycled row gets its Holder back from the tag
        // that the Holder constructor set on root.
        Holder h = convertView == null ? new Holder() : (Holder) convertView.getTag();
        UserBean user = mUsers.get(position);
        String letter = user.getLetter() == null ? "#" : user.getLetter();
        // The header shows on row 0 or wherever the letter differs from the row above. For letters
        // A, A, B, headers appear on rows 0 and 2.
        boolean first = position == 0 || !letter.equals(mUsers.get(position - 1).getLetter());
        h.letter.setVisibility(first ? View.VISIBLE : View.GONE);
        h.letter.setText(letter);
        boolean checked = mSelected.contains(user);
        h.check.setText(checked ? "\u2713" : "");
        // A new drawable is built on every bind. A checked row gets a filled circle; an unchecked
        // row gets a white circle with a 1dp grey outline.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        if (checked) {
            circle.setColor(0xFFFE6176);
        } else {
            circle.setColor(Color.WHITE);
            circle.setStroke(DensityUtils.INSTANCE.dp2px(mContext, 1), 0xFFCCCCCC);
        }
        h.check.setBackground(circle);
        CommonUtils.showInitial(h.avatar, user.getDisplayName());
        h.name.setText(user.getDisplayName());
        return h.root;
    }

    /**
     * There is one Holder per row view, and it owns that row's child views.
     */
    private class Holder {
        final LinearLayout root = new LinearLayout(mContext);
        final TextView letter = new TextView(mContext);
        final TextView check = new TextView(mContext);
        final TextView avatar = CommonUtils.createAvatar(mContext, 40);
        final TextView name = new TextView(mContext);

        Holder() {
            // pad is 12dp. The header gets 4dp of vertical padding (pad / 3). The row gets 8dp
            // vertically and 36dp on the right (pad * 3).
            int pad = DensityUtils.INSTANCE.dp2px(mContext, 12);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setTag(this);
            letter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            letter.setTextColor(0xFF999999);
            letter.setBackgroundColor(0xFFF2F2F2);
            letter.setPadding(pad, pad / 3, pad, pad / 3);
            root.addView(letter, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            LinearLayout row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setBackgroundColor(Color.WHITE);
            // 右边留出字母索引条的宽度
            row.setPadding(pad, pad * 2 / 3, pad * 3, pad * 2 / 3);
            check.setTextColor(Color.WHITE);
            check.setGravity(Gravity.CENTER);
            int checkSize = DensityUtils.INSTANCE.dp2px(mContext, 20);
            row.addView(check, new LinearLayout.LayoutParams(checkSize, checkSize));
            int avatarSize = DensityUtils.INSTANCE.dp2px(mContext, 40);
            LinearLayout.LayoutParams avatarLp = new LinearLayout.LayoutParams(avatarSize, avatarSize);
            avatarLp.leftMargin = pad;
            row.addView(avatar, avatarLp);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            name.setTextColor(0xFF333333);
            name.setSingleLine(true);
            name.setPadding(pad, 0, 0, 0);
            // Width 0 with weight 1 lets the name take whatever width the check circle and avatar
            // leave.
            row.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            root.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
