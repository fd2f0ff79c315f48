/*
 * Saves the server sport history fetched by LoginController.uploadLocalSportData. The JSON array
 * is parsed into day entries, each day is written through sportDayDao, and each of its hours is
 * written with the id returned for that day. Parse and save errors are caught together and logged,
 * so rows written before an error stay and the rest are skipped. Nothing is reported back to
 * LoginController.
 */
package com.solsatec.plugin.User.controller;

import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.plugin.User.dao.UserSportDayDbHelper;
import com.solsatec.plugin.User.dao.UserSportHourDbHelper;
import com.solsatec.plugin.User.model.ServerSportDayHour;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.LogUtil;

import java.util.List;

class TodayStepCountCallBack extends AjaxCallBack<String> {
    final LoginController controller;
    final UserSportDayDbHelper sportDayDao;
    final UserSportHourDbHelper sportHourDao;
    TodayStepCountCallBack(LoginController controller,UserSportDayDbHelper sportDayDao,
                           UserSportHourDbHelper sportHourDao) {
        this.controller = controller;
        this.sportDayDao = sportDayDao;
        this.sportHourDao = sportHourDao;
    }

    @Override
    public void onSuccess(String s) {
        handleSuccess(s);
    }

    public void handleSuccess(String s) {
        LogUtil.logInfo("LoginController", "getTodayStepCountFromServer success:" + s);
        try {
            // 解析json
            List<ServerSportDayHour> list = JsonUtil.parseArray(s, ServerSportDayHour.class);
            // A null or empty array ends quietly with nothing saved.
            if (list == null || list.size() == 0) return;
            for (ServerSportDayHour sportDayHour : list) {
                // The returned row id links the hour rows saved below to this day.
                long sportDayId = sportDayDao.saveSportDay(sportDayHour.getDdayLong(), sportDayHour.getTimeZone(), sportDayHour.getDskm(), sportDayHour.getDstepNum(), sportDayHour.getCalorie());
                List<ServerSportDayHour.HoursBean> hours = sportDayHour.getHours();
                // A null hours list throws inside the try and stops processing of this day and
                // every later one.
                for (int in = 0; in < hours.size(); in++) {
                    ServerSportDayHour.HoursBean hoursBean = hours.get(in);
                    sportHourDao.saveSportHour(sportDayHour.getDdayLong(), hoursBean.getDhour(), hoursBean.getUstepNum(), sportDayId);
                }
            }
        } catch (Exception e) {
            LogUtil.logError("LoginController", "getTodayStepCountFromServer json format error:" + e.getMessage());
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        LogUtil.logError("LoginController", "getTodayStepCountFromServer error:errNo=" + code + " errMsg="+ msg);

    }
}
