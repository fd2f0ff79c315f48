/*
 * Serves the health screen with step, calorie, distance and weather data by combining the local
 * sport tables, the current user's body profile, the watch link and a remote sport API. The user
 * row is read once in the constructor, so the calorie and distance helpers use the profile as it
 * was when the controller was built. Asynchronous work goes to callback classes in this package:
 * StepCountCallBack saves the watch reply and then calls syncSportDay, HealthyWeatherCallBack
 * stores weather preferences, and UploadSportDaysCallBack hands uploaded rows to
 * sportDayDao.updateSportDays. Asynchronous results reach callers only through the RequestCallback
 * they pass in.
 */
package com.solsatec.plugin.User.controller;

import android.content.Context;

import com.solsatec.AsuApplication;
import com.solsatec.model.Suser;
import com.solsatec.model.User_SportDay;
import com.solsatec.model.User_SportHour;
import com.solsatec.plugin.PluginManager2;
import com.solsatec.plugin.User.dao.SuserDbHelper;
import com.solsatec.plugin.User.dao.UserSportDayDbHelper;
import com.solsatec.plugin.User.dao.UserSportHourDbHelper;
import com.solsatec.plugin.User.sport.SportDataApi;
import com.solsatec.plugin.cast.watch.SendHelper;
import com.solsatec.util.LogUtil;
import com.solsatec.util.PreferenceUtil;
import com.solsatec.util.RateCalculator;
import com.solsatec.util.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class HealthyDataController {

    /**
     * Package-visible so StepCountCallBack and HealthyWeatherCallBack can reach PluginManager2 and
     * preferences with the same context.
     */
    Context context;
    /**
     * Package-visible so UploadSportDaysCallBack can pass the uploaded day rows back to it after a
     * successful upload.
     */
    UserSportDayDbHelper sportDayDao;
    private UserSportHourDbHelper sportHourDao;
    private SportDataApi healthApi;
    private SuserDbHelper userDao;
    /**
     * Read once in the constructor and used without a null check by calculateCalories and
     * calculateDistance, so a current user must exist when this controller is built.
     */
    private Suser user;


    public HealthyDataController(Context context) {
        this.context = context;
        sportDayDao = new UserSportDayDbHelper(this.context);
        sportHourDao = new UserSportHourDbHelper(this.context);
        healthApi = new SportDataApi(this.context);
        userDao = new SuserDbHelper(this.context);
        user = userDao.getCurrentUser();
    }

    /**
     * 计算卡路里
     *
     * @param stepNum 步数
     */
    public int calculateCalories(int stepNum) {
        // A missing weight or height becomes 0, and any sex other than null or "0" counts as male.
        // For example, sex "1" with weight 60 and height 170 calls computeRounded(steps, 60, 170,
        // true).
        int weight = user.getWeight() != null ? user.getWeight() : 0;
        int height = user.getHeight() != null ? user.getHeight() : 0;
        boolean isMale = user.getSex() != null && !user.getSex().equals("0");
        return RateCalculator.computeRounded(stepNum, weight, height, isMale);
    }

    /**
     * Uses the same profile defaults as calculateCalories but calls RateCalculator.computeValue
     * and returns its float result.
     */
    public float calculateDistance(int steps) {
        int weight = user.getWeight() != null ? user.getWeight() : 0;
        int height = user.getHeight() != null ? user.getHeight() : 0;
        boolean isMale = user.getSex() != null && !user.getSex().equals("0");
        return RateCalculator.computeValue(steps, weight, height, isMale);
    }

    /**
     * 获取用户某一天的计步信息
     *
     * @param date 日期
     */
    public List<User_SportHour> getSportHours(String date) {
        // Filters hour rows by the logged-in user id and the given date string, quoting both into
        // the where clause with no bind arguments, so date must match the stored text exactly.
        String wherStr = "where userId = \"" + AsuApplication.getInstance().getUserId() + "\" and date = \"" + date + "\"";
        List list = sportHourDao.querySportHours(wherStr, new String[0]);
        // A null or empty result becomes an empty list. The 24 is only the initial capacity, so
        // callers get size 0, not 24 blank hours.
        if (list == null || list.size() == 0) {
            return new ArrayList<>(24);
        }

        return list;
    }

    /**
     * SportDayUploadCallBack only logs the outcome, so callers get no result from this sync.
     */
    public void syncSportDay() {
        SportDayUploadCallBack sportDayUploadCallBack = new SportDayUploadCallBack(HealthyDataController.this);
        PluginManager2.getInstance(context).loadSportCount(sportDayUploadCallBack);
    }

    public void requestWatchStepCount(final RequestCallback<Integer> callBack) {
        // 蓝牙未连接,不请求计步信息
        if (AsuApplication.isWatchConnected) {
            // The payload puts the last stored hour time in as a bare value, as {"time":<value>}.
            // If value is null, string concatenation turns it into {"time":null}.
            String value = PluginManager2.getInstance(context).getLastSportHourTime();
            String stepCountInfo = "{\"time\":" + value + "}";
            StepCountCallBack stepCountCallBack = new StepCountCallBack(HealthyDataController.this, callBack);
            SendHelper.getInstance(context).getStepCount(stepCountInfo,stepCountCallBack );
        } else {
            LogUtil.logError("HealthyDataController", "bt is not connect");
            // With no watch link, no request is sent and the callback fails at once with code 1003
            // and a null Throwable.
            callBack.onFailure(null, 1003, "bt is not connect");
        }
    }

    public User_SportDay getTodaySportDay() {
        return sportDayDao.getTodaySportDay();
    }

    /**
     * 获取天气信息并保存
     */
    public void loadHealthyWeather(final RequestCallback<String> requestCallback) {
        // The city comes from the LOCATION_CITY preference and defaults to an empty string. It is
        // also handed to the callback, which prefixes the stored weather tip with it.
        final String city = PreferenceUtil.getInstance(context).getString("LOCATION_CITY", "");
        healthApi.fetchWeather(city, new HealthyWeatherCallBack(HealthyDataController.this,city,requestCallback));
    }

    /**
     * 上传未上传的步数信息
     */
    public void uploadUnsyncedSportDays(final RequestCallback<Integer> callBack) {
        // Selects only this user's day rows whose isUpload column is not the string TRUE.
        List<User_SportDay> sportDays = sportDayDao.querySportDays("where userId = \"" + AsuApplication.getInstance().getUserId() + "\" and isUpload != \"TRUE\"");
        if ( sportDays == null || sportDays.size() == 0) {
            // Having nothing to upload still reports success with 100, the same value
            // UploadSportDaysCallBack passes after an upload, so callers can handle both cases
            // alike.
            callBack.onSuccess(100);
            return;
        }
        // The callback keeps this same list, so exactly these rows are passed to updateSportDays
        // after success.
        healthApi.uploadSportDayList(sportDays, new UploadSportDaysCallBack(HealthyDataController.this,callBack,sportDays));
    }

}
