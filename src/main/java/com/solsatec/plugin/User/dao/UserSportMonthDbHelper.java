/*
 * Keeps one monthly step total per user, year and month. saveSportMonth finds the row for that key
 * or creates one, overwrites its step count and current user id, and writes it with saveOrUpdate.
 * getCurrentYearSportMonths lists the current user's months for the current year in the
 * Asia/Shanghai zone. The other methods forward to the manager.
 */
package com.solsatec.plugin.User.dao;

import android.content.Context;

import com.solsatec.AsuApplication;
import com.solsatec.controller.db.DBManager;
import com.solsatec.model.User_SportMonth;
import com.solsatec.util.DateUtil;

import java.util.Date;
import java.util.List;

//月运动数据库操作帮助类
public class UserSportMonthDbHelper {


    private DBManager<User_SportMonth, Long> dbManager ;
    private Context context;

    public UserSportMonthDbHelper(Context context){
        this.context = context.getApplicationContext();
        dbManager = new DBManager<User_SportMonth, Long>(this.context,User_SportMonth.class);
    }


    // 保存指定年份、月份以及当月运动步数到月运动数据库
    public User_SportMonth saveSportMonth(int year,int month,int step) {
        // The key is the quoted user id plus the numeric year and month.
        List<User_SportMonth> sportMonths = querySportMonths("where userId = " +
                "\""
                + AsuApplication.getInstance().getUserId() + "\"" +" and year = " +year + " and month = " + month);
        User_SportMonth sportMonth;

        if (sportMonths == null || sportMonths.size() == 0) {

            // Year and month are set only on a new row; a found row already carries them.
            sportMonth = new User_SportMonth();
            sportMonth.setYear(year);
            sportMonth.setMonth(month);
        } else {
            sportMonth = sportMonths.get(0);
        }
        // The step count is overwritten, so saving 3000 and then 5000 for the same month leaves
        // 5000.
        sportMonth.setSteps(step);
        sportMonth.setUserId(AsuApplication.getInstance().getUserId());
        // Both branches use saveOrUpdate; the returned object is the same instance that was
        // written.
        saveOrUpdateSportMonth(sportMonth);
        return sportMonth;
    }

    // 获取当年的月运动数据
    public List<User_SportMonth> getCurrentYearSportMonths() {
        long now = new Date().getTime();
        // The year is taken in the fixed Asia/Shanghai zone, not the device zone.
        int year = DateUtil.getYear(now, "Asia/Shanghai");

        String where = "where userId = "
                + "\"" + AsuApplication.getInstance().getUserId() + "\""
                +" and year = " + year;
        return querySportMonths(where);
    }

    // 按条件查询月运动数据
    public List<User_SportMonth> querySportMonths(String where ,String... params) {
        return dbManager.query(where,params);
    }

    //保存或更新一个月运动数据
    public void saveOrUpdateSportMonth(User_SportMonth sportMonth){
        dbManager.saveOrUpdate(sportMonth);
    }

    //删除一个月运动数据
    public void delete(User_SportMonth sportMonth) {
        dbManager.delete(sportMonth);
    }

    //批量删除
    public void delete(List<User_SportMonth> sportMonths) {
        dbManager.delete(sportMonths);
    }

    public void delete(User_SportMonth...  sportMonths) {
        dbManager.delete(sportMonths);
    }

    public void save(User_SportMonth sportMonth) {
        dbManager.save(sportMonth);
    }

    public void save(List<User_SportMonth> sportMonths) {
        dbManager.save(sportMonths);
    }

    public void save(User_SportMonth...  sportMonths) {
        dbManager.save(sportMonths);
    }
}
