/*
 * Backs the private clock list: it loads the current user's clocks, switches their alarms on and
 * off, deletes them locally and asks the watch to drop a reminder. It holds the same four resource
 * arrays as AddPrivateClockController and maps repeat and remind-before settings between labels
 * and stored values by matching index. Local deletion and watch removal are separate calls, so
 * removing a clock everywhere needs both delete and deleteRemind.
 */
package com.solsatec.plugin.User.controller;

import android.content.Context;
import android.text.TextUtils;

import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.model.User_PrivateClock;
import com.solsatec.plugin.PluginManager2;
import com.solsatec.plugin.User.clock.ClockAlarmScheduler;
import com.solsatec.plugin.User.dao.UserPrivateClockDbHelper;
import com.solsatec.util.LogUtil;

import java.util.List;

public class PrivateClockListController {
    private Context context;
    private UserPrivateClockDbHelper clockDao;
    private final String[] repeatValues;
    private final String[] repeatTypes;
    private String[] beforeTypes;
    private String[] beforeValues;

    public PrivateClockListController(Context context) {
        this.context = context;
        this.clockDao = new UserPrivateClockDbHelper(this.context);
        repeatValues = context.getResources().getStringArray(R.array.repeatValues);
        repeatTypes = context.getResources().getStringArray(R.array.repeatType);
        beforeTypes = context.getResources().getStringArray(R.array.beforeType);
        beforeValues = context.getResources().getStringArray(R.array.beforeValues);
    }

    /**
     * 转换数据
     */
    public String convertRepeat(String str, boolean isValue) {
        // Maps label to value when isValue is true and value to label when it is false. Empty,
        // null or unmatched input returns the first entry of the target array. The loop runs to
        // repeatTypes.length, so repeatValues needs at least that many entries.
        String type = "";
        if (TextUtils.isEmpty(str)) {
            if (isValue) {
                type = repeatValues[0];
            } else {
                type = repeatTypes[0];
            }
            return type;
        }
        for (int i = 0; i < repeatTypes.length; i++) {
            if (isValue) {
                if (repeatTypes[i].equals(str)) {
                    return repeatValues[i];
                }
            } else {
                if (repeatValues[i].equals(str)) {
                    return repeatTypes[i];
                }
            }
        }
        if (isValue) {
            type = repeatValues[0];
        } else {
            type = repeatTypes[0];
        }
        return type;
    }

    public List<User_PrivateClock> getClocks() {
        return clockDao.getCurrentUserClocks();
    }

    /**
     * 删除指定提醒
     */
    public void deleteRemind(int remindId) {
        // It returns without contacting the plugin when isWatchConnected is false.
        if (!AsuApplication.isWatchConnected) {
            LogUtil.logInfo("PrivateClockListController", "bt is not connected");
            return;
        }
        // The watch task is named by the int remindId, and DeleteRemindCallback only logs the
        // outcome.
        PluginManager2.getInstance(context).removeTask(remindId, new DeleteRemindCallback(this));
    }

    public void toggleAlarm(User_PrivateClock clock, boolean enable) {
        // The clock is saved first in whatever state the caller set on it, and enable alone
        // decides whether the alarm is scheduled or cancelled.
        clockDao.updateClock(clock);
        ClockAlarmScheduler scheduler = new ClockAlarmScheduler(clock.get_id(), clock.getTitle());
        if (enable) {
            scheduler.schedule(clock);
        } else {
            scheduler.cancel();
        }
    }

    /**
     * 转换数据
     */
    public String convertBefore(String str, boolean isValue) {
        // Does the same lookup as convertRepeat over beforeTypes and beforeValues, with index 0 as
        // the fallback.
        String type = "";
        if (TextUtils.isEmpty(str)) {
            if (isValue) {
                type = beforeValues[0];
            } else {
                type = beforeTypes[0];
            }
            return type;
        }
        for (int i = 0; i < beforeTypes.length; i++) {
            if (isValue) {
                if (str.equals(beforeTypes[i])) {
                    return beforeValues[i];
                }
            } else {
                if (str.equals(beforeValues[i])) {
                    return beforeTypes[i];
                }
            }
        }
        if (isValue) {
            type = beforeValues[0];
        } else {
            type = beforeTypes[0];
        }
        return type;
    }

    public void delete(User_PrivateClock clock) {
        // The alarm is cancelled before the row is deleted, using the id and title the clock still
        // carries. The watch copy is left to deleteRemind.
        new ClockAlarmScheduler(clock.get_id(), clock.getTitle()).cancel();
        clockDao.delete(clock);
    }

}
