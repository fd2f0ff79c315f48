/*
 * Keeps hourly step counts for the current user, each linked to a day row through sportDayId.
 * saveSportHour inserts or updates by date, user and hour, while save with a timestamp always
 * inserts a new row. Both move the timestamp to the given hour with DateUtil.withHour and format
 * its date. The read methods return the hours of one day row, the not-uploaded hours of a day, and
 * the time of the last stored hour, with 0 when there is none.
 */
package com.solsatec.plugin.User.dao;

import android.content.Context;

import com.solsatec.AsuApplication;
import com.solsatec.controller.db.DBManager;
import com.solsatec.model.User_SportHour;
import com.solsatec.util.DateUtil;

import java.util.List;

//本地小时运动数据库操作帮助类
public class UserSportHourDbHelper {

    private DBManager<User_SportHour, Long> dbManager ;
    private Context context;

    public UserSportHourDbHelper(Context context){
        this.context = context.getApplicationContext();
        dbManager = new DBManager<User_SportHour, Long>(this.context,User_SportHour.class);
    }


    //保存指定时间戳、小时数、步数、sportDayId到本地小时运动数据库
    public void saveSportHour(long timeStamp,int hour,int step,long sportDayId) {

        // The new entity is used only when no row matches; otherwise it is replaced by the stored
        // row.
        User_SportHour sportHour = new User_SportHour();
        sportHour.setUserId(AsuApplication.getInstance().getUserId());
        // The formatted date of this adjusted time, plus userId and hour, form the lookup key.
        long dayTime = DateUtil.withHour(timeStamp, hour);
        String date = DateUtil.formatDate(dayTime);
        List<User_SportHour> sportHours = querySportHours("where date = "
                + "\"" + date + "\"" + " and userId = "
                + "\"" + AsuApplication.getInstance().getUserId() + "\"" + " "
                + " and hour = " + hour);
        if (sportHours == null || sportHours.size() == 0) {
            sportHour.setDate(date);
            sportHour.setDayLong(dayTime);
            sportHour.setHour(hour);
            sportHour.setStepNum(step);
            sportHour.setSportDayId(sportDayId);
            sportHour.setIsUpload(false);
            save(sportHour);
        } else {
            // The stored row keeps its date and hour; only dayLong, the step count, the day link
            // and the upload flag change.
            sportHour = sportHours.get(0);
            sportHour.setDayLong(dayTime);
            // The step count replaces the stored value and is not added to it.
            sportHour.setStepNum(step);
            sportHour.setSportDayId(sportDayId);
            sportHour.setIsUpload(false);
            updateSportHour(sportHour);
        }
    }

    /**
     * Unlike saveSportHour there is no lookup, so calling this twice for the same hour creates two
     * rows.
     */
    public void save(long timeStamp,int hour,int step,long sportDayId) {
        User_SportHour sportHour = new User_SportHour();
        sportHour.setUserId(AsuApplication.getInstance().getUserId());
        long dayTime = DateUtil.withHour(timeStamp, hour);
        sportHour.setDate(DateUtil.formatDate(dayTime));
        sportHour.setDayLong(dayTime);
        sportHour.setHour(hour);
        sportHour.setStepNum(step);
        sportHour.setSportDayId(sportDayId);
        sportHour.setIsUpload(false);
        save(sportHour);
    }


    //按条件查询小时运动数据
    public List<User_SportHour> querySportHours(String where,String... params) {
        return dbManager.query(where,params);
    }

    //保存本地小时运动数据
    public void save(User_SportHour sportHour) {
        dbManager.save(sportHour);
    }

    public void save(List<User_SportHour> sportHours) {
        dbManager.save(sportHours);
    }

    public void save(User_SportHour...  sportHours) {
        dbManager.save(sportHours);
    }
    //删除本地小时运动数据
    public void delete(User_SportHour sportHour) {
        dbManager.delete(sportHour);
    }

    //批量删除
    public void delete(List<User_SportHour> sportHours) {
        dbManager.delete(sportHours);
    }

    public void delete(User_SportHour...  sportHours) {
        dbManager.delete(sportHours);
    }

    //按dayId得到指定的小时运动数据
    public List<User_SportHour> getSportHoursByDayId(long id) {
        String where = "where userId = "
                + "\"" + AsuApplication.getInstance().getUserId() + "\"" +
                " and sportDayId = " + id ;
        return querySportHours(where);
    }

    public void updateSportHour(User_SportHour sportHour){
        dbManager.update(sportHour);
    }

    //返回当前用户最后一条小时运动数据的时间，没有则返回0
    public long getLastSportHourTime() {
        List<User_SportHour> list = querySportHours("where userId = "
                + "\"" + AsuApplication.getInstance().getUserId() + "\"");
        if (list == null || list.size() == 0) {
            return 0;
        } else {

            // The where clause has no ordering, so this takes the last row in the order the
            // manager returns them.
            User_SportHour temp = list.get(list.size() - 1);
            // Combines the row's dayLong with its hour into a single timestamp.
            return DateUtil.withHour(temp.getDayLong(),
                    temp.getHour());
        }
    }
    public List<User_SportHour> getUnuploadedSportHours(long dayId) {
        String where = "where userId = "
                + "\""
                + AsuApplication.getInstance().getUserId()
                + "\""
                + " and sportDayId = "
                + dayId
                + " and "
                + "isUpload = " + "\"" + "FALSE" + "\"";
        List<User_SportHour> list = querySportHours(where);
        return list;
    }
}
