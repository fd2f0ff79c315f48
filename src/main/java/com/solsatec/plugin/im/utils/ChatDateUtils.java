/*
 * Formats dates for chat display using day bounds from the inherited DateUtils helpers. Today's
 * times get a pattern chosen by hour of day, while yesterday's and older ones get their own
 * patterns. Each pattern is read from string resources and applied through SimpleDateFormat.
 */
package com.solsatec.plugin.im.utils;

import android.content.Context;

import com.easemob.util.DateUtils;
import com.easemob.util.TimeInfo;
import com.solsatec.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class ChatDateUtils extends DateUtils {

	public static String getTodayDate() {
		return formatDate(new Date(), "yyyy-MM-dd");
	}

	public static String formatTime(Date date, Context context)
	{
		long date_time = date.getTime();

		String displayFormat = "";
		if (ChatDateUtils.isToday(date_time))
		{
			Calendar calendar = GregorianCalendar.getInstance();
			calendar.setTime(date);
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			// Hours 18–23 use the night pattern, 0–6 morning, 12–17 afternoon and 7–11 forenoon; a
			// 14:30 message therefore picks the afternoon pattern.
			if (hour > 17) {// 晚上
				displayFormat = context.getString(R.string.time_night);
			} else if (hour >= 0 && hour <= 6) {// 早上
				displayFormat = context.getString(R.string.time_morning);
			} else if (hour > 11 && hour <= 17) {// 下午
				displayFormat = context.getString(R.string.time_afternoon);
			} else {// 上午
				displayFormat = context.getString(R.string.time_forenoon);
			}
		}
		else if (ChatDateUtils.isYesterday(date_time))
		{
			displayFormat = context.getString(R.string.time_yesterday);
		}
		else
		{
			displayFormat = context.getString(R.string.time_date);
		}

		SimpleDateFormat format = new SimpleDateFormat(displayFormat, Locale.CHINA);
		return format.format(date);
	}

	/**
	 * Only the first vararg is used, as the pattern via toString; calling with none throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String formatDate(Date date, Object... formatStr) {
		SimpleDateFormat format = new SimpleDateFormat(formatStr[0].toString());
		return format.format(date);
	}

	private static boolean isToday(long when) {
		TimeInfo ti = getTodayStartAndEndTime();
		// Both bounds are exclusive, so a time equal to either one is not treated as today.
		return (when > ti.getStartTime() && when < ti.getEndTime());
	}

	private static boolean isYesterday(long when) {
		TimeInfo ti = getYesterdayStartAndEndTime();
		return (when > ti.getStartTime() && when < ti.getEndTime());
	}
}
