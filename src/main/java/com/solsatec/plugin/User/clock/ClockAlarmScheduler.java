/*
 * Schedules Android broadcast alarms for one clock reminder. The constructor builds a
 * PendingIntent whose request code is the reminder id and whose extras carry the title and id.
 * schedule reads the task's date, time and advance offset, then turns them into an epoch time with
 * computeNextTriggerTime. It then registers either a one-shot alarm or an inexact repeating one,
 * and cancel drops the alarm tied to that same PendingIntent. Android matches PendingIntents on
 * the action and request code, so a new instance built with the same id reaches the alarm set by
 * an earlier one, and FLAG_UPDATE_CURRENT replaces its extras.
 */
package com.solsatec.plugin.User.clock;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.solsatec.AsuApplication;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.LogUtil;
import com.solsatec.model.User_PrivateClock;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ClockAlarmScheduler {

    public static String TAG = "TaskUtil";

    /**
     * Built once in the constructor and shared by schedule and cancel, so both act on the same
     * alarm.
     */
    private PendingIntent pendingIntent;
    private AlarmManager alarmManager;

    public ClockAlarmScheduler(Long calenderId, String title) {
        Context context = AsuApplication.getInstance().getApplicationContext();
        Intent intent = new Intent("COM.SOLSATEC.REMINDER.CLOCK_ACTION");
        intent.putExtra("title", title);
        intent.putExtra("id", calenderId);
        // The Long id is turned into the int request code through its decimal string, so an id
        // outside the int range makes Integer.valueOf throw NumberFormatException.
        pendingIntent = PendingIntent.getBroadcast(context, Integer.valueOf(calenderId + ""), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    // type: 1 = month days, 2 = fixed date, 3 = weekdays
    private long computeNextTriggerTime(int type, String weeksOrDateString, String timeString) {
        // Returns the epoch millis of the next matching moment after now, or 0 when there is none.
        // A parse failure is only printed, so the calendar keeps the fields already set: the
        // current date and time, or today's date with the new hour.
        SimpleDateFormat format = new SimpleDateFormat();
        Calendar calendar = Calendar.getInstance();
        long currentTime = System.currentTimeMillis();
        long triggerTime = 0;
        try {
            // For type 2 the calendar starts at midnight of the given date; the other types start
            // from today.
            if(2 == type) {
                format.applyPattern("yyyy-MM-dd");
                calendar.setTimeInMillis(format.parse(weeksOrDateString).getTime());
            }

            // A timeString such as "7:45:0" from schedule parses as 07:45; parsing stops after the
            // minutes, so the trailing seconds are ignored and seconds are zeroed below.
            format.applyPattern("HH:mm");
            Date timeDate = format.parse(timeString);
            calendar.set(Calendar.HOUR_OF_DAY, timeDate.getHours());
            calendar.set(Calendar.MINUTE, timeDate.getMinutes());
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }

        if(2 == type) {
            triggerTime = calendar.getTimeInMillis();
            // A fixed date counts only if it is strictly in the future; otherwise the caller
            // receives 0.
            if(currentTime>=triggerTime) {
                triggerTime = 0;
            }
        } else if(3 == type) {
            // A null array, from null or unparsable input, skips the loop and returns 0.
            long[] weeks = parseWeekdays(weeksOrDateString);
            if(weeks != null) {
                for(long week : weeks) {
                    // 1-7 week from sunday-saturday
                    calendar.set(Calendar.DAY_OF_WEEK, (int)(week+1));
                    // Setting DAY_OF_WEEK stays within the current week as the default locale
                    // defines it, so the day may fall in the past and is then pushed 7 days ahead.
                    // Example: it is Wednesday 10:00 and the time is 09:00 on all days; Wednesday
                    // gives next week, Thursday gives tomorrow, and the minimum picks Thursday.
                    long tms = calendar.getTimeInMillis();
                    if(tms <= currentTime) {
                        tms += AlarmManager.INTERVAL_DAY * 7;
                    }
                    if(0 != triggerTime) {
                        tms = Math.min(tms, triggerTime);
                    }
                    triggerTime = tms;
                }
            }
        } else if(1 == type) {
            // parseMonthDays always returns a two-element array, but either row is null when its
            // split fails.
            long[][] daysInMonth = parseMonthDays(weeksOrDateString);
            long[] months = daysInMonth[0];
            long[] days = daysInMonth[1];
            if(days != null && months != null) {
                // 0-11 january-decemoer
                for(long month : months) {
                    // Months arrive as 1-12 and are shifted to Calendar's 0-11.
                    calendar.set(Calendar.MONTH, (int) month - 1);
                    for(long day : days) {
                        calendar.set(Calendar.DAY_OF_MONTH, (int)day);
                        long tms = calendar.getTimeInMillis();
                        boolean nextYear = false;
                        // A month/day already passed this year is taken from next year, and the
                        // year is put back afterwards so later combinations start from the current
                        // year again.
                        if(tms <= currentTime) {
                            calendar.add(Calendar.YEAR, 1);
                            tms = calendar.getTimeInMillis();
                            nextYear = true;
                        }
                        if(nextYear) {
                            calendar.add(Calendar.YEAR, -1);
                        }
                        if(0 != triggerTime) {
                            tms = Math.min(tms, triggerTime);
                        }
                        triggerTime = tms;
                    }
                }
            }
        }
        return triggerTime;
    }

    /**
     * Splits a comma list such as "1,3,5" into longs. Null input returns null. A bad entry stops
     * the loop, leaving its slot and all later ones at 0, and 0 reads as Sunday in
     * computeNextTriggerTime.
     */
    public static long[] parseWeekdays(String weekdays) {
        long[] values = null;
        try {
            String[] idrArray = weekdays.split(",");
            values = new long[idrArray.length];
            int i = 0;
            for (String id : idrArray) {
                values[i++] = Long.valueOf(id).longValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return values;
    }

    /**
     * Parses "months|days", each a comma list, for example "5|10" into {{5},{10}}. The pipe is
     * escaped because split takes a regex, and a missing "|" part leaves the later rows null.
     */
    public static long[][] parseMonthDays(String monthDays) {
        long[][] values = new long[2][];
        try {
            String[] idrArray = monthDays.split("\\|");
            String[] months = idrArray[0].split(",");
            String[] days = idrArray[1].split(",");

            values[0] = new long[months.length];
            values[1] = new long[days.length];
            int i = 0;
            for (String id : months) {
                values[0][i++] = Long.valueOf(id).longValue();
            }
            int j = 0;
            for (String id : days) {
                values[1][j++] = Long.valueOf(id).longValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return values;
    }

    public void cancel() {
        alarmManager.cancel(pendingIntent);
    }

    /**
     * The remind date and time must together match "yyyy-MM-dd HH:mm:ss"; any failure lands in the
     * catch at the end, which logs it, and no alarm is set.
     */
    public void schedule(User_PrivateClock task) {
        try {
            String dateString = task.getRemindDate();
            Date dt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateString + " " + task.getRemindTime());
            Date triggger = dt;
            /**
             * if need remind in advance
             */
            if (!CommonUtil.isNullOrEmpty(task.getIsAdvance()) && !task.getIsAdvance().equals("NOT")) {
                int unitRange = 0;

                // An advance code is one unit letter followed by a number, for example "D1" or
                // "M15".
                String unit = task.getIsAdvance().substring(0, 1);
                unitRange = Integer.valueOf(task.getIsAdvance().substring(1)).intValue();

                Calendar calendar = Calendar.getInstance();
                // "D" moves only the date back by whole days and keeps the time; any other letter
                // is treated as minutes.
                if (unit.equals("D")) {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    Date t = null;
                    if (!TextUtils.isEmpty(task.getRemindDate())) {
                        t = formatter.parse(task.getRemindDate());
                    }
                    if(t == null) {
                        t = new Date(System.currentTimeMillis());
                    }
                    if(t!=null){
                        calendar.setTime(t);
                    }
                    calendar.add(Calendar.DATE, -unitRange);
                    dateString = formatter.format(calendar.getTime());
                } else {
                    if (triggger == null) {
                        triggger = new Date(System.currentTimeMillis());
                    }
                    calendar.setTime(triggger);
                    /**
                     * time advance
                     */
                    calendar.add(Calendar.MINUTE, -unitRange);
                    // Example: remind time 08:00 with "M15" gives 07:45, so timeString becomes
                    // "7:45:0".
                    triggger = calendar.getTime();
                }
            }
            // Built without zero padding; computeNextTriggerTime reads only the hour and minute.
            String timeString = triggger.getHours() + ":" + triggger.getMinutes() + ":" + triggger.getSeconds();

            // Only isRepeat "1" takes the repeating path. Anything else sets one alarm at the
            // computed date and time, if that is still ahead.
            if (!TextUtils.isEmpty(task.getIsRepeat()) && task.getIsRepeat().equals("1")) {
                // Any other non-empty repeat type leaves triggerTime at the current time and
                // interval at 0 when the alarm is set below.
                String repeat = task.getRepeatType();
                long triggerTime = System.currentTimeMillis();
                long interval = 0;
                if (!TextUtils.isEmpty(repeat)) {
                    if (repeat.equals("EVERYDAY")) {
                        triggerTime = computeNextTriggerTime(2, dateString, timeString);
                        if (triggerTime == 0) {
                            // Once the date has passed, all seven weekdays are tried, which yields
                            // today if the time is still ahead and tomorrow otherwise.
                            triggerTime = computeNextTriggerTime(3, "0,1,2,3,4,5,6", timeString);
                        }
                        interval = AlarmManager.INTERVAL_DAY;
                    } else if (repeat.equals("ONCE")) {
                        triggerTime = computeNextTriggerTime(2, dateString, timeString);
                        if (triggerTime > 0) {
                            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
                        }
                        return;
                    } else if (repeat.startsWith("W")) {
                        // Only the character after "W" is used, so "W3" becomes "3", which is
                        // Wednesday. A bare "W" throws ArrayIndexOutOfBoundsException into the
                        // catch below.
                        triggerTime = computeNextTriggerTime(3, String.valueOf(repeat.toCharArray()[1]), timeString);
                        interval = AlarmManager.INTERVAL_DAY * 7;
                    } else if (repeat.startsWith("M")) {
                        Date t = null;
                        if (!TextUtils.isEmpty(dateString)) {
                            t = new SimpleDateFormat("yyyy-MM-dd").parse(dateString);
                        }
                        if(t == null) {
                            t = new Date(System.currentTimeMillis());
                        }
                        // Months have no fixed length: the date's next occurrence rings once (interval 0).
                        triggerTime = computeNextTriggerTime(1, (t.getMonth() + 1) + "|" + t.getDate(), timeString);
                    }
                    alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, triggerTime, interval, pendingIntent);
                } else {
                    // An empty repeat type with isRepeat "1" falls back to a one-shot alarm at the
                    // date, if that is still ahead.
                    triggerTime = computeNextTriggerTime(2, dateString, timeString);
                    if (triggerTime > 0) {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
                    }
                }
            } else {
                long onceTime = computeNextTriggerTime(2, dateString, timeString);
                if (onceTime > 0) {
                    alarmManager.set(AlarmManager.RTC_WAKEUP, onceTime, pendingIntent);
                }
            }

        } catch (Exception e) {
            // Only the message is logged. No alarm is registered for an exception thrown before
            // the set call.
            LogUtil.logError(TAG, e.getMessage());
        }
    }

}
