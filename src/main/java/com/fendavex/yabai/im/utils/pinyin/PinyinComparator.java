/*
 * Sorts UserBean contacts for the indexed list. It compares the letter first, treating null as
 * "#", then the pinyin, treating null as empty.
 */
package com.fendavex.yabai.im.utils.pinyin;

import com.fendavex.yabai.im.bean.UserBean;

import java.util.Comparator;

/**
 * 按索引字母排序（"#" 排最后），同字母再按拼音排。
 */
public class PinyinComparator implements Comparator<UserBean> {
    @Override
    public int compare(UserBean a, UserBean b) {
        String la = a.getLetter() == null ? "#" : a.getLetter();
        String lb = b.getLetter() == null ? "#" : b.getLetter();
        if (!la.equals(lb)) {
            // Plain compareTo would put "#" before "A", so "#" is forced last here.
            if ("#".equals(la)) return 1;
            if ("#".equals(lb)) return -1;
            return la.compareTo(lb);
        }
        String pa = a.getPinyin() == null ? "" : a.getPinyin();
        String pb = b.getPinyin() == null ? "" : b.getPinyin();
        return pa.compareTo(pb);
    }
}
