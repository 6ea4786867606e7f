package com.fendavex.yabai.util

import com.fendavex.yabai.data.entity.CityInfoBean
import java.text.Collator
import java.util.Locale

/**
 * Orders cities by their index letter, "#" after Z, and within a letter by the Chinese sort order
 * of their names (pinyin order).
 */
class CityPinyinComparator : Comparator<CityInfoBean> {
    private val collator = Collator.getInstance(Locale.CHINA)

    override fun compare(a: CityInfoBean, b: CityInfoBean): Int {
        val aHash = a.sortLetters == "#"
        val bHash = b.sortLetters == "#"
        if (aHash != bHash) return if (aHash) 1 else -1
        val byLetter = a.sortLetters.compareTo(b.sortLetters)
        return if (byLetter != 0) byLetter else collator.compare(a.name, b.name)
    }
}
