/*
 * Stores alarm clocks locally through a DBManager for User_PrivateClock. getAllClocks and the
 * remind-time query return rows for every user, and getCurrentUserClocks returns only rows whose
 * userId equals the application's current user id. Updates go through update or saveOrUpdate. The
 * save and delete overloads forward single items, lists or arrays.
 */
package com.solsatec.plugin.User.dao;

import android.content.Context;

import com.solsatec.AsuApplication;
import com.solsatec.controller.db.DBManager;
import com.solsatec.model.User_PrivateClock;

import java.util.List;

//本地闹钟数据库操作帮助类
public class UserPrivateClockDbHelper {


    private DBManager<User_PrivateClock, Long> dbManager;
    private Context context;

    public UserPrivateClockDbHelper(Context context) {
        this.context = context.getApplicationContext();
        dbManager = new DBManager<User_PrivateClock, Long>(this.context,User_PrivateClock.class);
    }

    //根据id获取闹钟
    public User_PrivateClock getClockById(Long id){
        // The id lookup does not filter by user.
        return dbManager.query(id);
    }

    //获取所有闹钟
    public List<User_PrivateClock> getAllClocks(){
        // Returns clocks for every user; use getCurrentUserClocks for the signed-in user only.
        return dbManager.queryAll();
    }
    //保存或更新一条闹钟
    public void saveOrUpdateClock(User_PrivateClock clock){
        dbManager.saveOrUpdate(clock);
    }

    //获取当前用户所有闹钟
    public List<User_PrivateClock> getCurrentUserClocks(){
        // The quoted user id makes this a string comparison on userId.
        String where = "where userId=\"" + AsuApplication.getInstance().getUserId() + "\"";
        return dbManager.query(where);
    }

    //更新闹钟
    public void updateClock(User_PrivateClock clock){
        dbManager.update(clock);
    }

    //按提醒时间升序获取闹钟
    public List<User_PrivateClock> getClocksOrderedByRemindTime(){
        // There is no where filter, so rows of all users are returned in ascending remindTime
        // order.
        String where = "order by remindTime";
        return dbManager.query(where);
    }

    //删除一条闹钟
    public void delete(User_PrivateClock clock){
        dbManager.delete(clock);
    }

    //批量删除
    public void delete(List<User_PrivateClock> clocks) {
        dbManager.delete(clocks);
    }

    public void delete(User_PrivateClock...  clocks) {
        dbManager.delete(clocks);
    }

    public void save(User_PrivateClock clock) {
        dbManager.save(clock);
    }

    public void save(List<User_PrivateClock> clocks) {
        dbManager.save(clocks);
    }

    public void save(User_PrivateClock...  clocks) {
        dbManager.save(clocks);
    }
}
