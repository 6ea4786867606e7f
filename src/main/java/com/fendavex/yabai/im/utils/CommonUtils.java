/*
 * Static helpers that the IM lists share for pinyin, index letters and text avatars, all backed by
 * one CharacterParser. createAvatar builds the round text view and showInitial fills it in. Both
 * the letter and the colour come from the name, so the same name always looks the same.
 */
package com.fendavex.yabai.im.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.fendavex.yabai.im.utils.pinyin.CharacterParser;

/**
 * IM 界面的小工具：拼音、索引字母和文字头像。
 */
public class CommonUtils {
    private static final CharacterParser PARSER = new CharacterParser();
    private static final int[] AVATAR_COLORS = {0xFFFE6176, 0xFF5B8FF9, 0xFF5AD8A6, 0xFFF6BD16, 0xFF9270CA, 0xFFFF9D4D};

    /** 昵称的拼音；昵称为空时用账号 */
    public static String getPinYin(String nickname, String username) {
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the account.
        String name = TextUtils.isEmpty(nickname) ? username : nickname;
        return PARSER.toPinyin(name);
    }

    /** 拼音的首字母（大写 A-Z），不是字母时为 "#" */
    public static String getLetterByPinyin(String pinyin) {
        if (!TextUtils.isEmpty(pinyin)) {
            // Only the first character counts: "zhang" gives "Z", while a digit or a non-Latin
            // first character gives "#".
            char c = Character.toUpperCase(pinyin.charAt(0));
            if (c >= 'A' && c <= 'Z') {
                return String.valueOf(c);
            }
        }
        return "#";
    }

    /** 圆形文字头像：sizeDp 见方，showInitial 设置显示的字 */
    public static TextView createAvatar(Context context, int sizeDp) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        // The text size is 40% of the edge, so a 40dp avatar gets 16sp text.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeDp * 0.4f);
        view.setSingleLine(true);
        return view;
    }

    /** 头像显示名字的第一个字，底色按名字固定 */
    public static void showInitial(TextView avatar, String name) {
        // offsetByCodePoints keeps a surrogate pair whole, so a first character outside the BMP,
        // such as an emoji, is not cut in half.
        String text = TextUtils.isEmpty(name) ? "?" : name.substring(0, name.offsetByCodePoints(0, 1));
        avatar.setText(text.toUpperCase());
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        // The remainder can be negative, and abs folds it into 0 to 5: a hash of -7 gives -1 and
        // then index 1. A null name uses index 0.
        bg.setColor(AVATAR_COLORS[Math.abs((name == null ? 0 : name.hashCode()) % AVATAR_COLORS.length)]);
        avatar.setBackground(bg);
    }
}
