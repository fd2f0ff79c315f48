/*
 * Turns a private clock record into a stored row, a local alarm and a watch reminder, and maps the
 * repeat and remind-before settings between stored values and display labels. saveClock writes the
 * clock through the DAO, cancels the old alarm when editing, and schedules a new one only while
 * the clock is unfinished. It then calls addClock, which packs the clock into a one-item TaskInfo
 * list and hands the JSON to the plugin manager. The four label arrays are loaded once in the
 * constructor and matched by position, so each value array must line up with its type array.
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
import com.solsatec.plugin.cast.watch.model.TaskInfo;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.LogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AddPrivateClockController {
    private Context context;
    private UserPrivateClockDbHelper clockDao;
    private final String[] repeatValues;
    private final String[] repeatTypes;
    private String[] beforeTypes;
    private String[] beforeValues;

    public AddPrivateClockController(Context context) {
        this.context = context;
        this.clockDao = new UserPrivateClockDbHelper(this.context);
        repeatValues = context.getResources().getStringArray(R.array.repeatValues);
        repeatTypes = context.getResources().getStringArray(R.array.repeatType);
        beforeTypes = context.getResources().getStringArray(R.array.beforeType);
        beforeValues = context.getResources().getStringArray(R.array.beforeValues);
    }

    public User_PrivateClock getClock(long id) {
        return clockDao.getClockById(Long.valueOf(id));
    }

    /**
     * 转换数据
     */
    public String convertRepeat(String str, boolean isValue) {
        // With isValue true, str is a repeat label and the value at the same index is returned;
        // with isValue false the lookup runs in reverse. Empty or null input and any string that
        // matches nothing both fall back to index 0 of the target array, so an unknown label
        // returns repeatValues[0].
        String type = "";
        if (TextUtils.isEmpty(str)) {
            if (isValue) {
                type = repeatValues[0];
            } else {
                type = repeatTypes[0];
            }
            return type;
        }
        // The loop bound is repeatTypes.length, so repeatValues needs at least as many entries, or
        // a match past its end throws ArrayIndexOutOfBoundsException.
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

    /**
     * Sends one clock as a one-element JSON list and returns early when isWatchConnected is false. The
     * clock must have an _id, because intValue() is called on it.
     */
    public void addClock(User_PrivateClock clock) {
        if (!AsuApplication.isWatchConnected) {
            LogUtil.logInfo("AddPrivateClockController", "bt is not connected");
            return;
        }
        // Date and time are joined with a single space, so getRemindDate must give yyyy-MM-dd and
        // getRemindTime must give HH:mm:ss for the parse to succeed.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<TaskInfo> tis = new ArrayList<TaskInfo>();
        TaskInfo ti = new TaskInfo();
        ti.setTaskId("" + clock.get_id().intValue());
        ti.setTitle(clock.getTitle());
        // The title also fills the content field.
        ti.setContent(clock.getTitle());
        try {
            // If parsing fails, the error is logged and the task is still sent, but setTime is
            // never called on it.
            ti.setTime(sdf.parse(clock.getRemindDate() + " " + clock.getRemindTime()).getTime());
        } catch (ParseException e) {
            LogUtil.logError("AddPrivateClockController", "SimpleDateFormat CALENDAR_ACTION error");
        }
        ti.setTarget("");
        tis.add(ti);
        // The JSON of this one-item list is the whole payload, and AddPrivateClockCallback only
        // logs the reply.
        String str = JsonUtil.toJsonString(tis);
        PluginManager2.getInstance(context).addRemindTasks(str, new AddPrivateClockCallback(this));
    }

    /**
     * 保存闹钟
     */
    public void saveClock(User_PrivateClock clock, Long id) {
        // An id of 0 means a new record; any other id is copied onto the clock so the DAO updates
        // that row. The comparison unboxes id, so id must not be null.
        if (id != 0) {
            clock.set_id(id);
        }
        clockDao.saveOrUpdateClock(clock);
        // The scheduler is built after the save, so it uses whatever _id the clock carries once
        // saveOrUpdateClock returns.
        ClockAlarmScheduler scheduler = new ClockAlarmScheduler(clock.get_id(), clock.getTitle());
        if (id != 0) {
            // Cancelling happens only for edits (id not 0), and it runs before any new scheduling.
            scheduler.cancel();
        }
        // An alarm is scheduled only when isFinish is the string "0"; a null isFinish throws
        // NullPointerException here.
        if (clock.getIsFinish().equals("0")) {
            scheduler.schedule(clock);
        }
        // The watch push runs last and returns early inside addClock when no watch is connected,
        // after the row and alarm are already saved.
        addClock(clock);
    }

    /**
     * 转换数据
     */
    public String convertBefore(String str, boolean isValue) {
        // Does the same lookup as convertRepeat, but on the remind-before arrays. Labels in
        // beforeTypes map by index to beforeValues and back, and empty or unmatched input gives
        // index 0.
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

}
