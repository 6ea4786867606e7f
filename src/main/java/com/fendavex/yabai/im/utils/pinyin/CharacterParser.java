/*
 * Builds a lowercase pinyin key for sorting. From API 29 on, toPinyin runs the whole string
 * through one shared ICU transliterator. Below API 29 it keeps ASCII characters, lowercased, and
 * sends each other character to initialOf, which looks up the character's two-byte GB2312 code
 * among the range starts in GB_START.
 */
package com.fendavex.yabai.im.utils.pinyin;

import android.icu.text.Transliterator;
import android.os.Build;

import java.nio.charset.Charset;

/**
 * 汉字转拼音（小写、无空格，非汉字原样保留并转小写）。
 * Android 10 及以上用系统 ICU 的 Han-Latin 转写得到全拼；更早的系统没有它，按 GB2312
 * 一级汉字的拼音顺序只能得到每个字的声母首字母。
 */
public class CharacterParser {
    /** GB2312 一级汉字（按拼音排序）中各首字母的起始区位码，最后一项是一级汉字的结束。 */
    private static final int[] GB_START = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 48119,
            49062, 49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980, 53689, 54481, 55290};
    private static final char[] GB_LETTER = "abcdefghjklmnopqrstwxyz".toCharArray();

    /**
     * Created once on first use and shared by all instances; the synchronized accessor keeps two
     * threads from building it twice.
     */
    private static Transliterator transliterator;

    private static synchronized Transliterator transliterator() {
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        return transliterator;
    }

    public String toPinyin(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        if (Build.VERSION.SDK_INT >= 29) {
            // Removes every space, including spaces that were already in the input.
            return transliterator().transliterate(text).replace(" ", "");
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            sb.append(c < 0x80 ? Character.toLowerCase(c) : initialOf(c));
        }
        return sb.toString();
    }

    private static char initialOf(char c) {
        try {
            byte[] b = String.valueOf(c).getBytes(Charset.forName("GB2312"));
            if (b.length == 2) {
                // Reads the two bytes as one unsigned big-endian code. GB_START has one more entry
                // than GB_LETTER, so GB_START[i + 1] always exists. A code from GB_START[0] up to
                // but not including GB_START[1] gives 'a'.
                int code = ((b[0] & 0xff) << 8) | (b[1] & 0xff);
                for (int i = GB_LETTER.length - 1; i >= 0; i--) {
                    if (code >= GB_START[i] && code < GB_START[i + 1]) {
                        return GB_LETTER[i];
                    }
                }
            }
        } catch (RuntimeException ignored) {
            // 没有 GB2312 编码时原样保留
        }
        // A character outside every range, or one that cannot be encoded in two bytes, comes back
        // unchanged and is not lowercased.
        return c;
    }
}
