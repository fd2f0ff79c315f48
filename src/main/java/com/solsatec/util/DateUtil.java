/*
 * Static date and time helpers that build a new SimpleDateFormat or Calendar on every call, so no
 * formatter state is shared between calls. They cover formatting and parsing with fixed patterns,
 * neighbouring days, calendar fields read in a given time-zone id, month lengths, and
 * relative-time text. The relative-time labels come from string resources through
 * AsuApplication.getInstance, so that method needs the application to be created.
 */
package com.solsatec.util;

import com.solsatec.AsuApplication;
import com.solsatec.R;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {
    public static String getCurrentDate() {
        // formatWithPattern uses the SimpleDateFormat constructor without a locale, so it follows
        // the default locale.
        return formatWithPattern(new Date(), "yyyy-MM-dd");
    }

    public static String getCurrentDateTime() {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(date);
    }

    public static String getYesterday() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        // Calendar.add rolls across month and year boundaries; from the first of a month this
        // gives the previous month's last day. Month and day are padded by hand, so month 1 day 5
        // prints as "-01-05".
        return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1 < 10 ? "0" + (calendar.get(Calendar.MONTH) + 1) : calendar.get(Calendar.MONTH) + 1) + "-" + (calendar.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + calendar.get(Calendar.DAY_OF_MONTH) : calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static String getTomorrow() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        String calendarStr = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1 < 10 ? "0" + (calendar.get(Calendar.MONTH) + 1) : calendar.get(Calendar.MONTH) + 1) + "-" + (calendar.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + calendar.get(Calendar.DAY_OF_MONTH) : calendar.get(Calendar.DAY_OF_MONTH));
        return calendarStr;
    }

    public static Date parseDateTime(String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        // This parse returns null instead of throwing when the text does not match. Trailing text
        // such as seconds is ignored once the minutes are read.
        return format.parse(text, new ParsePosition(0));
    }

    public static String formatDateTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return format.format(date);
    }

    public static String formatDateMinute(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return format.format(date);
    }

    public static String formatDate(long datetime) {
        return formatWithPattern(new Date(datetime), "yyyy-MM-dd");
    }

    public static String formatDateOnly(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return format.format(date);
    }

    public static String formatTimeOnly(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        return format.format(date);
    }

    /**
     * Parses and re-formats with the same pattern to normalise the text. Text that does not match
     * format comes back unchanged.
     */
    public static String reformatDate(String date, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
        Date d = null;
        try {
            d = formatter.parse(date);
        } catch (ParseException e) {
            LogUtil.logError("DateUtil", "formatter parse error:" + e.getMessage());
            return date;
        }
        return formatter.format(d);
    }

    public static String reformatTime(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Date d = null;
        try {
            // Parsing is lenient by default, so out-of-range values roll over: "9:5" becomes
            // "09:05" and "25:10" becomes "01:10".
            d = formatter.parse(time);
        } catch (ParseException e) {
            LogUtil.logError("DateUtil", "formatter parse error:" + e.getMessage());
            return time;
        }
        return formatter.format(d);
    }

    public static String getRelativeTime(Date date1, Date date2) {
        // Positive when date2 is later than date1. Zero or negative gives the "end" string.
        long duration = date2.getTime() - date1.getTime();
        if (duration <= 0) {
            return AsuApplication.getInstance().getString(R.string.end);
        } else if (duration < 60 * 1000) {
            // Whole seconds, truncated; for example, 59,999 ms gives 59.
            duration = toSeconds(duration);
            return duration + AsuApplication.getInstance().getString(R.string.timeutil_second);
        } else if (duration < 60 * 60 * 1000) {
            // Under one hour. For example, 90 s becomes 1 minute, since toMinutes truncates.
            duration = toMinutes(duration);
            duration = duration > 0 ? duration : 1;
            return duration + AsuApplication.getInstance().getString(R.string.timeutil_minutes);
        } else if (duration < 24 * 60 * 60 * 1000) {
            duration = toHours(duration);
            return duration + AsuApplication.getInstance().getString(R.string.timeutil_hours);
        } else if (duration < 2 * 24 * 60 * 60 * 1000) {
            return AsuApplication.getInstance().getString(R.string.timeutil_oneday);
        } else if (duration < 30 * 24 * 60 * 60 * 1000L) {
            duration = toDays(duration);
            return duration + AsuApplication.getInstance().getString(R.string.timeutil_day);
        } else if (duration < 336 * 24 * 60 * 60 * 1000L) {
            // Months are counts of 30 days, so 45 days gives 1. Years are counts of 365 days, so
            // spans from 336 to 364 days print 0 years.
            duration = toMonths(duration);
            return duration + AsuApplication.getInstance().getString(R.string.timeutil_months);
        } else {
            duration = toYears(duration);
            return duration + AsuApplication.getInstance().getString(R.string.timeutil_years);
        }
    }

    public static String formatDateInZone(long datetime, String timezoneId) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // TimeZone.getTimeZone falls back to GMT for an id it does not recognise.
        format.setTimeZone(TimeZone.getTimeZone(timezoneId));
        String result = format.format(new Date(datetime));
        return result;
    }

    public static String formatDuration(int sec) {
        // Despite its name, reminderSec holds whole minutes. For example, 3725 s gives 62 minutes
        // and 1 hour, so the result is "1小时2分钟"; 59 s gives "0分钟". Leftover seconds are dropped.
        int reminderSec = sec / 60;
        int reminderHour = (sec / 60) / 60;
        return (reminderHour > 0)
                ? (reminderHour + "小时" + (reminderSec - reminderHour * 60) + "分钟")
                : (reminderSec + "分钟");
    }

    public static int getDayOfWeek(long datetime, String timezoneId) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timezoneId));
        calendar.setTimeInMillis(datetime);
        // Calendar counts Sunday as 1 through Saturday as 7, so the result runs from 0 for Sunday
        // to 6 for Saturday.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return dayOfWeek;
    }

    public static int getCurrentMonth() {
        int month = Calendar.getInstance(Locale.getDefault()).get(Calendar.MONTH) + 1;
        return month;
    }

    public static int getCurrentDay() {
        int day = Calendar.getInstance(Locale.getDefault()).get(Calendar.DAY_OF_MONTH);
        return day;
    }

    public static int getDayOfMonth(long datetime, String timezoneId) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timezoneId));
        calendar.setTimeInMillis(datetime);
        int days = calendar.get(Calendar.DAY_OF_MONTH);
        return days;
    }

    public static int getMonth(long datetime, String timezoneId) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timezoneId));
        calendar.setTimeInMillis(datetime);
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static int getWeekOfMonth(long datetime, String timezoneId) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timezoneId));
        calendar.setTimeInMillis(datetime);
        int week = calendar.get(Calendar.WEEK_OF_MONTH);
        return week;
    }

    public static int getCurrentYear() {
        int year = Calendar.getInstance(Locale.getDefault()).get(Calendar.YEAR);
        return year;
    }

    public static int getYear(long datetime, String timezoneId) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timezoneId));
        calendar.setTimeInMillis(datetime);
        int year = calendar.get(Calendar.YEAR);
        return year;
    }

    public static int getDaysInCurrentMonth() {
        int days = Calendar.getInstance(Locale.getDefault()).getActualMaximum(Calendar.DAY_OF_MONTH);
        return days;
    }

    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // Takes a 1-based month and passes it as 0-based. Day 1 avoids rolling into the next month
        // before the maximum is read; month 2 of a leap year gives 29.
        calendar.set(year, month - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        return days;
    }

    public static long getMillisOf(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Only year, month and day are set. Hour, minute, second and millisecond keep the current
        // time of day.
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    public static long convertTimeZone(long datetime, String to_timezone) {
        // Shifts by the difference of raw offsets, ignoring daylight saving. With a default zone
        // of UTC+8 and a target of UTC, the result is datetime plus 8 hours. The format and parse
        // below then drop the milliseconds, and a parse failure leaves the current time.
        long target_timezone_date = datetime - TimeZone.getTimeZone(to_timezone).getRawOffset() + TimeZone.getDefault().getRawOffset();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String str_date = format.format(new Date(target_timezone_date));
        Date date = new Date();
        try {
            date = format.parse(str_date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    public static long withHour(long datetime, int hour) {
        Date dt = new Date(datetime);
        // Sets the hour in the default time zone and keeps minutes, seconds and milliseconds.
        dt.setHours(hour);
        return dt.getTime();
    }

    /**
     * Each step in this chain divides with integer truncation, so partial units are lost at every
     * level; a month counts as 30 days and a year as 365.
     */
    private static long toYears(long duration) {
        return toDays(duration) / 365;
    }

    private static long toMonths(long duration) {
        return toDays(duration) / 30;
    }

    private static long toDays(long duration) {
        return toHours(duration) / 24;
    }

    private static long toHours(long duration) {
        return toMinutes(duration) / 60;
    }

    private static long toMinutes(long duration) {
        return toSeconds(duration) / 60;
    }

    private static long toSeconds(long duration) {
        return duration / 1000;
    }

    public static String formatWithPattern(Date dateTime, Object... pattern) {
        // Only the first vararg is used, through its toString; the others are ignored.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern[0].toString());
        return dateFormat.format(dateTime);
    }
}
