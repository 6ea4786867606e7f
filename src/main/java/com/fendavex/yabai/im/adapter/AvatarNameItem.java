/*
 * A grid cell built in code: a vertical LinearLayout holding a round initial avatar with a
 * one-line name below it. The item stores itself as the view's tag. That lets of hand back the
 * holder of a recycled convertView instead of building a new one, after which bind fills in the
 * name.
 */
package com.fendavex.yabai.im.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendavex.yabai.im.utils.CommonUtils;
import com.prinoza.baselibrary.utils.DensityUtils;

/**
 * 宫格里的一项：圆形文字头像，下面是名字。
 */
class AvatarNameItem {
    /** 一项的宽度（dp），横向排列的宫格按它算总宽 */
    static final int WIDTH_DP = 60;

    final LinearLayout view;
    private final TextView avatar;
    private final TextView name;

    AvatarNameItem(Context context) {
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = DensityUtils.INSTANCE.dp2px(context, 4);
        view.setPadding(pad, pad, pad, pad);
        // Uses AbsListView params because an AbsListView adapter returns the cell. At 60 dp wide
        // with 4 dp padding on each side, 52 dp remain for the 44 dp avatar; at density 3 that is
        // 180 px wide with 12 px padding.
        view.setLayoutParams(new AbsListView.LayoutParams(DensityUtils.INSTANCE.dp2px(context, WIDTH_DP), AbsListView.LayoutParams.WRAP_CONTENT));
        avatar = CommonUtils.createAvatar(context, 44);
        int size = DensityUtils.INSTANCE.dp2px(context, 44);
        view.addView(avatar, new LinearLayout.LayoutParams(size, size));
        name = new TextView(context);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        name.setTextColor(0xFF666666);
        name.setSingleLine(true);
        name.setEllipsize(TextUtils.TruncateAt.END);
        name.setGravity(Gravity.CENTER);
        view.addView(name, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        view.setTag(this);
    }

    static AvatarNameItem of(Context context, View convertView) {
        // This only works for convertViews made by this class, whose tag is their own item.
        return convertView == null ? new AvatarNameItem(context) : (AvatarNameItem) convertView.getTag();
    }

    void bind(String displayName) {
        CommonUtils.showInitial(avatar, displayName);
        name.setText(displayName);
    }
}
