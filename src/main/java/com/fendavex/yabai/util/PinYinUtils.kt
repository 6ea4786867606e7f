package com.fendavex.yabai.util

import android.icu.text.Transliterator
import java.util.Locale

/**
 * Pinyin of Chinese text through the platform's ICU transliterator (Android 10 and later), for
 * sorting and indexing city names. Polyphones get ICU's most common reading, so callers fix the
 * few names that need another one (长沙 is "chang", not "zhang").
 */
class PinYinUtils {

    /** The text in lower-case pinyin without tones or spaces: "北京" gives "beijing". */
    fun getStringPinYin(text: String): String =
        transliterator.transliterate(text).replace(" ", "").lowercase(Locale.ROOT)

    companion object {
        private val transliterator: Transliterator by lazy {
            Transliterator.getInstance("Han-Latin; Latin-ASCII")
        }

        /** The index letter of a pinyin: its first letter upper-cased, or "#" when it is no letter. */
        @JvmStatic
        fun getLetterByPinyin(pinyin: String): String {
            val first = pinyin.trim().firstOrNull()?.uppercaseChar() ?: return "#"
            return if (first in 'A'..'Z') first.toString() else "#"
        }
    }
}
