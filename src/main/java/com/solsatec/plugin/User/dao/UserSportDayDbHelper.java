/*
 * Keeps one row per user and calendar date with the step, distance and calorie totals.
 * saveSportDay inserts or updates the row for the date of a timestamp in a given zone, sets a
 * reached flag against the step target from preferences and returns the row id, which
 * UserSportHourDbHelper stores as sportDayId. The read methods filter the stored year, month, week
 * and day fields. The current week and month are computed in the Asia/Shanghai zone, the last
 * seven days from the device Calendar, and today from DateUtil.getCurrentDate.
 */
package com.solsatec.plugin.User.dao;

import android.content.Context;

import com.solsatec.AsuApplication;
import com.solsatec.controller.db.DBManager;
import com.solsatec.model.User_SportDay;
import com.solsatec.util.DateUtil;
import com.solsatec.util.PreferenceUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

//本地日运动数据库操作帮助类
public class UserSportDayDbHelper {

    private DBManager<User_SportDay, Long> dbManager ;
    private Context context;

    public UserSportDayDbHelper(Context context){
        this.context = context.getApplicationContext();
        dbManager = new DBManager<User_SportDay, Long>(this.context,User_SportDay.class);
    }

    //保存指定时间戳、时区、步数、公里、卡路里数到本地日运动数据库
    public long saveSportDay(long timeStamp,String tz,float km,int step,int calories) {
        // The lookup key is the user id plus the date string formatted in tz, so the same instant
        // can land on different rows when called with different zones.
        List<User_SportDay> sportDays = querySportDays("where userId = "
                + "\"" + AsuApplication.getInstance().getUserId() + "\"" +
                " and date = " + "\"" + DateUtil.formatDateInZone(timeStamp, tz) + "\"");
        String userId = AsuApplication.getInstance().getUserId();
        // When no target is stored it defaults to 0, so any step count, including 0, is marked as
        // reached.
        int targetStep = PreferenceUtil.getInstance(context).getInt("HEALTHY_TARGET_STEP", 0);
        long sportDayId = 0;
        if (sportDays == null || sportDays.size() == 0) {
            User_SportDay sportDay = new User_SportDay();
            sportDay.setUserId(userId);
            // The year, month, week and day fields are set only when the row is created; the
            // update branch keeps the stored values.
            sportDay.setYear(DateUtil.getYear(timeStamp,tz));
            sportDay.setMonth(DateUtil.getMonth(timeStamp,tz));
            sportDay.setWeek(DateUtil.getWeekOfMonth(timeStamp, tz));
            sportDay.setDayOfWeek(DateUtil.getDayOfWeek(timeStamp, tz));
            sportDay.setDay(DateUtil.getDayOfMonth(timeStamp, tz));
            sportDay.setStepNum(step);
            sportDay.setKm(km);
            sportDay.setCalorie(calories);
            sportDay.setTargetNum(targetStep);
            // Example: 8000 steps against a target of 10000 gives 0, and 10000 steps gives 1.
            sportDay.setReaches((step >= targetStep) ? 1:0);
            sportDay.setDate(DateUtil.formatDateInZone(timeStamp, tz));
            sportDay.setDayLong(timeStamp);
            sportDay.setTimeZone(tz);
            sportDay.setIsUpload(false);
            save(sportDay);
            // The id is read from the entity after save; callers pass it on as sportDayId for hour
            // rows.
            sportDayId = sportDay.get_id();
        } else {
            User_SportDay sportDay = sportDays.get(0);
            sportDay.setUserId(userId);
            sportDay.setStepNum(step);
            sportDay.setKm(km);
            sportDay.setCalorie(calories);
            sportDay.setTargetNum(targetStep);
            sportDay.setReaches((step >= targetStep) ? 1 : 0);
            sportDay.setDate(DateUtil.formatDateInZone(timeStamp, tz));
            sportDay.setDayLong(timeStamp);
            sportDay.setTimeZone(tz);
            // Each write marks the row as not uploaded, including rows that were uploaded before.
            sportDay.setIsUpload(false);
            // The totals replace the stored values rather than adding to them.
            updateSportDay(sportDay);
            sportDayId = sportDay.get_id();
        }
        return sportDayId;
    }

    //得到本周7天的本地运动数据
    public List<User_SportDay> getCurrentWeekSportDays() {
        long now = new Date().getTime();
        // The fixed zone here must agree with the tz used in saveSportDay for the year, month and
        // week fields to match.
        int year = DateUtil.getYear(now,"Asia/Shanghai");
        int month = DateUtil.getMonth(now,"Asia/Shanghai");
        int week = DateUtil.getWeekOfMonth(now,"Asia/Shanghai");
        String where = "where userId = "
                + "\"" + AsuApplication.getInstance().getUserId() + "\"" +
                " and year = " +  year + " and month = " + month + " and week = " + week;
        return querySportDays(where);
    }

    //按指定年、月得到本地运动数据
    public List<User_SportDay> getSportDaysByMonth(int year,int month) {
        String where = "where userId = "
                + "\"" + AsuApplication.getInstance().getUserId() + "\"" +
                " and year = " +  year + " and month = " + month ;
        return querySportDays(where);
    }

    //按条件查询日运动数据
    public List<User_SportDay> querySportDays(String where,String... params) {
        return dbManager.query(where,params);
    }

    //更新日运动数据
    public void updateSportDay(User_SportDay sportDay){
        dbManager.update(sportDay);
    }

    //批量更新
    public void updateSportDays(List<User_SportDay> sportDays) {
        dbManager.update(sportDays);
    }

    //获取本月的本地日运动数据
    public List<User_SportDay> getCurrentMonthSportDays() {
        long now = new Date().getTime();
        int year = DateUtil.getYear(now,"Asia/Shanghai");
        int month = DateUtil.getMonth(now,"Asia/Shanghai");
        String where = "where userId = "
                + "\"" + AsuApplication.getInstance().getUserId() + "\"" +
                " and year = " +  year + " and month = " + month ;
        return querySportDays(where);
    }
    //获取七天内的本地日运动数据
    public List<User_SportDay> getLast7DaysSportDays() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH)+1;
        int day = c.get(Calendar.DATE);
        // Day numbers are built as strings but inserted unquoted, so the day column is compared as
        // a number.
        String end = "" + day;
        Calendar calendar = Calendar.getInstance();
        // Going back six days plus today makes seven days; on the 20th this gives the 14th, so the
        // range is days 14 to 20.
        calendar.add(Calendar.DATE, -6);
        int year2  = calendar.get(Calendar.YEAR);
        int month2 = calendar.get(Calendar.MONTH)+1;
        int day2 = calendar.get(Calendar.DATE);
        // The query ranges year, month and day each on its own, so a window reaching into the
        // previous month keeps its part in the current month.
        if (month2 != month) {
            year2 = year;
            month2 = month;
            day2 = 1;
        }
        // Example on the 3rd: six days back falls in the previous month, so start becomes 1 and
        // only days 1 to 3 are queried.
        String start = "" + day2;
        String where = "where userId = "
                + "\"" + AsuApplication.getInstance().getUserId() + "\"" +
                " and year >= " + year2 + " and year <= " + year
                + " and month >= " + month2 + " and month <= " + month
                + " and day >= " + start + " and day <=" + end;
        return querySportDays(where);
    }

    //获取当天运动数据
    public User_SportDay getTodaySportDay() {
        // A row matches only if its stored date string equals this value exactly, so the format
        // must be the same one saveSportDay writes.
        String currentDate = DateUtil.getCurrentDate();
        String where = "where userId=" + "\"" + AsuApplication.getInstance().getUserId() + "\"" + " and date=" + "\"" + currentDate + "\"";
        List<User_SportDay> sportDays = querySportDays(where);

        if (sportDays == null || sportDays.size() == 0) {
            return null;
        } else {
            // Only the first row for the date is returned.
            return sportDays.get(0);
        }
    }

    //删除日运动数据
    public void delete(User_SportDay sportDay) {
        dbManager.delete(sportDay);
    }

    //批量删除
    public void delete(List<User_SportDay> sportDays) {
        dbManager.delete(sportDays);
    }

    public void delete(User_SportDay...  sportDays) {
        dbManager.delete(sportDays);
    }

    public void save(User_SportDay sportDay) {
        dbManager.save(sportDay);
    }

    public void save(List<User_SportDay> sportDays) {
        dbManager.save(sportDays);
    }

    public void save(User_SportDay...  sportDays) {
        dbManager.save(sportDays);
    }

}
