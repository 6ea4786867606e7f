package com.prinoza.baselibrary.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date formatting in the device time zone. Times are in milliseconds.
 */
object DateUtils {
    const val FORMAT_LONG_NEW = "yyyy-MM-dd HH:mm:ss"
    const val FORMAT_FULL_SHORT = "yyyy-MM-dd HH:mm"
    const val FORMAT_SHORT = "yyyy-MM-dd"
    /** A compact day key, e.g. for "once a day" checks. */
    const val FORMAT_SHORT_SPE = "yyyyMMdd"
    const val FORMAT_SHORT_SPE_MM = "MM"
    const val FORMAT_SHORT_SPE_DD = "dd"
    const val FORMAT_SHORT_SPE_HH = "HH"
    const val FORMAT_SPEFULL_CN = "yyyy年MM月dd日 HH:mm"
    const val FORMAT_SPEFULL_COMMENT = "MM月dd日 HH:mm"

    /** The current time in milliseconds. */
    val curTime: Long
        get() = System.currentTimeMillis()

    fun getFormatDate(format: String, timeMillis: Long): String =
        SimpleDateFormat(format, Locale.CHINA).format(Date(timeMillis))

    fun getNow(format: String): String = getFormatDate(format, curTime)

    fun convertTimeToString(timeMillis: Long, format: String): String = getFormatDate(format, timeMillis)
}
