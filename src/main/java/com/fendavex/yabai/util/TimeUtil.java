/*
 * Formats and parses dates for display: relative phrases such as minutes or days ago, today and
 * yesterday labels, countdown text, and pattern-based conversions between timestamps, strings and
 * Date objects. Most pattern-driven methods share one static SimpleDateFormat and set its pattern
 * on every call before formatting or parsing, so no pattern carries over between calls. Several
 * relative methods hand older dates to getFormatTimeFromTimestamp. Durations are compared in
 * seconds against the interval constants, while inputs are millisecond timestamps except where a
 * method scales seconds by 1000.
 */
package com.fendavex.yabai.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {

	private static SimpleDateFormat sdf = new SimpleDateFormat();

	/**
	 * Interval lengths are in seconds; a year counts as 365 days and a month as 30.
	 */
	private final static int YEAR = 365 * 24 * 60 * 60;// 年
	private final static int MONTH = 30 * 24 * 60 * 60;// 月
	private final static int DAY = 24 * 60 * 60;// 天
	private final static int HOUR = 60 * 60;// 小时
	private final static int MINUTE = 60;// 分钟
	private final static int TWODAYS = 2 * DAY;// 2天
	private final static int THREEDAYS = 3 * DAY;// 3天

	public static final String FORMAT_DATE_TIME_SHORT2 = "MM-dd HH:mm";

	public static final String FORMAT_DATE_TIME_SHORT = "yyyy-MM-dd HH:mm";

	public static final String FORMAT_DATE_PUSH = "yyyy年MM月dd日";

	public static final String FORMAT_MONTH_DAY = "MM月dd日";

	public static final String FORMAT_Y_M_D_H_M_2 = "yyyy年MM月dd日 HH:mm";
	public static final String FORMAT_MONTH_DAY_TIME = "MM月dd日 HH:mm";
	public static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";

	public static final String FORMAT_DATE_TIME2 = "yyyy/MM/dd";

	public static final String FORMAT_PICTURE = "yyyyMMdd_hhmm_ss";
	public static final String FORMAT_DATE = "yyyy-M-d";
	public static final String FORMAT_DATE2 = "yyyyMMdd";
	public static final String FORMAT_TIME = "hh:mm";
	public static final String FORMAT_TIME2 = "HH:mm";
	public static final String FORMAT_MONTH_DAY_TIME_SHORT = "M-d HH:mm";

	public static final String FORMAT_H_M_S = " HH:mm:ss";
	public static final String FORMAT_H_M_S_SHORT = "HHmmss";

	public static final String FORMAT_YEAR_MONTH = "yyyy年MM月";
	public static final String FORMAT_YEAR_MONTH_DAY = "yyyy年MM月dd日";

	/**
	 * 
	 * 获取指定月天数 <br/>
	 * 
	 * @return
	 */
	public static int getDayCount(int month) {
		// Month is 1-based and the year is the current one. Values from 13 roll into next year, so
		// 13 gives January and 14 gives February of next year. The day is set to 1 first so that
		// changing the month cannot overflow from a late day.
		Calendar time = Calendar.getInstance();
		time.set(Calendar.DAY_OF_MONTH, 1);
		if (month >= 12) {
			time.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR) + 1);
			time.set(Calendar.MONTH, (month % 12) - 1);
		} else {
			time.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR));
			time.set(Calendar.MONTH, month - 1);
		}

		return time.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**格式 uincode大写 */
	private static final SimpleDateFormat dateFormater2 = new SimpleDateFormat("yyyy年MM月dd日");

	/**
	 * Description:格式 uincode大写
	 */

	public static String dateToYMD(long createtime) {
		// Uses its own formatter, not the shared one.
		return dateFormater2.format(createtime);
	}

	/**
	 * 获取文字描述的时间 <br/>
	 * 
	 * @param timestamp
	 * @return
	 */
	public static String getDescriptionTimeFromTimestamp(long timestamp) {
		// 截断到整秒
		long currentUTC = timestamp / 1000;
		try {
			long timeMillis = System.currentTimeMillis();
			currentUTC = currentUTC * 1000;
			// This is the number of seconds elapsed since the timestamp. A future timestamp gives
			// a negative value and falls through to 刚刚.
			long time = (timeMillis - currentUTC) / 1000;
			if (timeMillis < time)
				return "";
			// Bounds are strict, so a value exactly on a boundary drops to a later branch: 7200
			// seconds gives 2小时前, and exactly one DAY gives 24小时前.
			if (time > YEAR) {
				return getFormatTimeFromTimestamp(currentUTC, "yyyy-MM-dd HH:mm");
			} else if (time > THREEDAYS && time < YEAR) {
				return getFormatTimeFromTimestamp(currentUTC, "MM-dd HH:mm");
			} else if (time > DAY && time < THREEDAYS) {
				return (time / DAY) + "天前";
			} else if (time > HOUR) {
				return (time / HOUR) + "小时前";
			} else if (time > MINUTE) {
				return (time / MINUTE) + "分钟前";
			} else
				return "刚刚";
		} catch (Exception e) {
		}
		return "";
	}

	/**
	 * 获取文字描述的时间 <br/>
	 * 
	 * @param timestamp
	 * @return
	 */
	public static String getDescriptionTimeSubcribeFromTimestamp(long timestamp) {
		// 截断到整秒
		long currentUTC = timestamp / 1000;
		try {
			long timeMillis = System.currentTimeMillis();
			currentUTC = currentUTC * 1000;
			long time = (timeMillis - currentUTC) / 1000;
			if (timeMillis < time)
				return "";
			// This is the same ladder as getDescriptionTimeFromTimestamp, but older dates use the
			// named patterns, which gives M-d HH:mm without zero padding for the middle range.
			if (time > YEAR) {
				return getFormatTimeFromTimestamp(currentUTC, FORMAT_DATE_TIME_SHORT);
			} else if (time > THREEDAYS && time < YEAR) {
				return getFormatTimeFromTimestamp(currentUTC, FORMAT_MONTH_DAY_TIME_SHORT);
			} else if (time > DAY && time < THREEDAYS) {
				return (time / DAY) + "天前";
			} else if (time > HOUR) {
				return (time / HOUR) + "小时前";
			} else if (time > MINUTE) {
				return (time / MINUTE) + "分钟前";
			} else
				return "刚刚";
		} catch (Exception e) {
		}
		return "";
	}

	/**
	 * 获取文字描述的时间 <br/>
	 * 
	 * @param timestamp
	 * @return
	 */
	public static String getDescriptionTime(long timestamp) {
		Date today = new Date();
		// Zeroing hours, minutes and seconds turns now into today's midnight, the cut-off between
		// today and yesterday.
		today.setHours(0);
		today.setMinutes(0);
		today.setSeconds(0);
		long currentTime = today.getTime();
		String dayStr = "";
		try {
			if (timestamp >= currentTime) {
				dayStr = getFormatTimeFromTimestamp(timestamp, FORMAT_TIME2);
			} else {
				long currentUTC = currentTime - timestamp;
				// Anything within the 24 hours before midnight counts as yesterday; older
				// timestamps get month, day and time.
				if (currentUTC < DAY * 1000L) {
					dayStr = "昨天 " + getFormatTimeFromTimestamp(timestamp, FORMAT_TIME2);
				} else {
					dayStr = getFormatTimeFromTimestamp(timestamp, FORMAT_DATE_TIME_SHORT2);
				}
			}
			return dayStr;
		} catch (Exception e) {
		}
		return "";
	}

	/**
	 * 获取文字描述的时间 <br/>
	 * 
	 * @param timestamp
	 * @return
	 */
	public static String getDescriptionTimeForSubscirbeRecord(long timestamp) {
		Date today = new Date();
		today.setHours(0);
		today.setMinutes(0);
		today.setSeconds(0);
		long currentTime = today.getTime() / 1000;
		long time = timestamp / 1000;
		String dayStr = "";
		try {
			// 今天 matches only a timestamp whose whole second equals today's midnight, and 昨天 only
			// one exactly DAY seconds earlier. Every other time gets a month-day label.
			if (time == currentTime) {
				dayStr = "今天";
			} else {
				long currentUTC = currentTime - time;
				if (currentUTC == DAY) {
					dayStr = "昨天";
				} else {
					dayStr = getFormatTimeFromTimestamp(timestamp, "MM月dd日");
				}
			}
			return dayStr;
		} catch (Exception e) {
		}
		return "";
	}

	/**
	 * 获取vplus返回的时间 <br/>
	 * 
	 * @param timestamp
	 * @return
	 */
	public static String getVplusDescriptionTimeFromTimestamp(long timestamp) {
		Date today = new Date();
		today.setHours(0);
		today.setMinutes(0);
		today.setSeconds(0);
		long currentTime = today.getTime();
		String dayStr = null;
		try {
			// Only today and yesterday get a label; older timestamps return null, not an empty
			// string.
			if (timestamp >= currentTime) {
				dayStr = "今天";
			} else {
				long currentUTC = currentTime - timestamp;
				if (currentUTC < DAY * 1000L) {
					dayStr = "昨天 ";
				}
			}
			return dayStr;
		} catch (Exception e) {
		}
		return "";
	}


	public static long dataToTimestamp(String dataStr, String format) throws java.text.ParseException {
		long timeStamp;
		try {
			SimpleDateFormat f = new SimpleDateFormat(format);
			// An unparseable string yields 0 instead of an exception.
			timeStamp = f.parse(dataStr).getTime();
		} catch (ParseException e) {
			timeStamp = 0;
		}
		return timeStamp;
	}

	/**
	 * 时间戳
	 * 
	 * @param timestamp
	 * @return
	 */
	public static String getTimeAfter(long timestamp) {
		long currentUTC = timestamp;
		String time = "";
		try {
			long timeMillis = System.currentTimeMillis();
			// The timestamp is in seconds here, and timeEnd is the number of seconds left until
			// it. A past timestamp goes negative and ends as 刚刚过期.
			currentUTC = currentUTC * 1000;
			long timeEnd = (currentUTC - timeMillis) / 1000;
			if (timeEnd > YEAR)
				time = getFormatTimeFromTimestamp(currentUTC, FORMAT_DATE_TIME);
			else if (timeEnd > THREEDAYS && timeEnd < YEAR)
				time = getFormatTimeFromTimestamp(currentUTC, "MM-dd");
			else if (timeEnd > DAY && timeEnd < THREEDAYS)
				time = (timeEnd / DAY) + "天后";
			else if (timeEnd > HOUR)
				time = (timeEnd / HOUR) + "小时后";
			else if (timeEnd > MINUTE)
				time = (timeEnd / MINUTE) + "分钟后";
			else
				time = "刚刚";
		} catch (Exception e) {
			return "";
		}

		// Every branch, formatted dates included, gets the 过期 suffix.
		return time + "过期";
	}

	/**
	 * 获取特定格式的时间 <br/>
	 * 
	 * @param timestamp
	 *            java时间戳
	 * @param pattern
	 *            为空时当年用 FORMAT_MONTH_DAY_TIME，否则用 FORMAT_DATE_TIME
	 * @return
	 */
	public static String getFormatTimeFromTimestamp(long timestamp, String pattern) {
		// A null or blank pattern picks the format by year. The date is first formatted as
		// yyyy-M-d so its first four characters give the year. A date in the current year gets
		// FORMAT_MONTH_DAY_TIME, and any other date gets FORMAT_DATE_TIME.
		if (pattern == null || pattern.trim().equals("")) {
			sdf.applyPattern(FORMAT_DATE);
			if (Calendar.getInstance().get(Calendar.YEAR) == Integer.valueOf(sdf.format(new Date(timestamp)).substring(0, 4))) {
				sdf.applyPattern(FORMAT_MONTH_DAY_TIME);
			} else {
				sdf.applyPattern(FORMAT_DATE_TIME);
			}
		} else {
			sdf.applyPattern(pattern);
		}
		Date newDate = new Date(timestamp);
		String today = sdf.format(newDate);
		return today;
	}

	/**
	 * @param timestamp
	 *            秒级时间戳
	 * @return
	 */
	public static String getFormatTimeFromTimestamp(int timestamp, String pattern) {
		// The long literal makes the multiplication 64-bit, so second counts past about 2.1
		// million do not overflow int.
		return getFormatTimeFromTimestamp(timestamp * 1000l, pattern);
	}

	/**
	 * 获取混合显示时间 <br/>
	 * <p>
	 * 在一定 时间间隔内显示描述性时间，超过该时间间隔则显示指定格式时间
	 * </p>
	 * 
	 * @param timestamp
	 * @param interval
	 * @param pattern
	 * @return
	 */
	public static String getMixTimeFromTimestamp(long timestamp, long interval, String pattern) {
		// interval is in seconds. With 3600, a timestamp 30 minutes old gives 30分钟前, while a
		// two-hour-old one is formatted with pattern.
		if ((System.currentTimeMillis() - (timestamp)) / 1000 <= interval)
			return getDescriptionTimeFromTimestamp(timestamp);
		return getFormatTimeFromTimestamp(timestamp, pattern);
	}

	/**
	 * 获取当前时间 <br/>
	 * 
	 * @param pattern
	 * @return
	 */
	public static String getCurrentTime(String pattern) {
		if (pattern == null || pattern.trim().equals(""))
			sdf.applyPattern(FORMAT_DATE_TIME);
		else
			sdf.applyPattern(pattern);

		return sdf.format(new Date());
	}

	/**
	 * 获取时间差年 <br/>
	 * 
	 * @param timestamp
	 * @return
	 */
	public static int getYearTime(long timestamp) {
		Date now = new Date(System.currentTimeMillis());
		Date birthday = new Date(timestamp);
		// This is a difference of calendar years only, so December of last year against January
		// now gives 1.
		return now.getYear() - birthday.getYear();
	}

	/**
	 * @param time
	 * @param pattern
	 * @return
	 */
	public static Date getTimeFromString(String time, String pattern) {
		if (pattern == null || pattern.trim().equals(""))
			sdf.applyPattern(FORMAT_DATE_TIME);
		else
			sdf.applyPattern(pattern);

		try {
			return sdf.parse(time);
		} catch (ParseException e) {
			// A parse failure returns the current time instead.
			return new Date();
		}
	}

	/**
	 * @param date
	 * @return
	 */
	public static String getStringFromTime(Date date, String pattern) {
		if (pattern == null || pattern.trim().equals(""))
			sdf.applyPattern(FORMAT_DATE_TIME);
		else
			sdf.applyPattern(pattern);

		return sdf.format(date);
	}

	/**
	 * @param cc_time
	 * @param format
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getStrTime(String cc_time, String format) {
		String re_StrTime = null;
		SimpleDateFormat sdf;
		if (TextUtils.isEmpty(format)) {
			sdf = new SimpleDateFormat(FORMAT_DATE_TIME);
		} else {
			try {
				// An invalid pattern makes the constructor throw, and the default pattern is used
				// instead.
				sdf = new SimpleDateFormat(format);
			} catch (Exception e) {
				sdf = new SimpleDateFormat(FORMAT_DATE_TIME);
			}
		}

		// 例如：cc_time=1291778220
		long lcc_time = Long.valueOf(cc_time);
		// cc_time holds seconds; Long.valueOf throws NumberFormatException on a non-numeric
		// string.
		re_StrTime = sdf.format(new Date(lcc_time * 1000L));

		return re_StrTime;

	}

	/**
	 * 根据时间获取时间戳
	 * 
	 * @param date
	 * @return
	 */
	public static int getTime(String date) {
		int time = 0;
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// Gives seconds since the epoch for local midnight of the date, cast to int; a parse
			// failure gives 0.
			time = (int) (sdr.parse(date).getTime() / 1000);
		} catch (ParseException e) {
			time = 0;
		}
		return time;
	}
}
