/*
 * Wraps the app's sport, ranking and weather server calls. Each method fills AjaxParams, or a
 * JSONObject for the upload, and posts it through the client that HttpManager.getInstance(context)
 * provides. The caller's AjaxCallBack is handed straight through and receives the response. User
 * identity is read from the AsuApplication singleton at call time, except in fetchWeekTop, which
 * takes it as an argument. uploadSportDayList is the only method that reads local data: it pairs
 * each day record with its unuploaded hour rows from UserSportHourDbHelper.
 */
package com.solsatec.plugin.User.sport;

import android.content.Context;
import android.text.TextUtils;

import com.solsatec.AsuApplication;
import com.solsatec.controller.http.HttpManager;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.controller.http.httpentity.AjaxParams;
import com.solsatec.model.User_SportDay;
import com.solsatec.model.User_SportHour;
import com.solsatec.plugin.User.dao.UserSportHourDbHelper;
import com.solsatec.plugin.User.model.ServerSportDayHour;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SportDataApi{

    private final String hourTopUrl = "http://api.service.example/server/app/uphour/top/current/data/";
    private final String dayFriendTopUrl = "http://api.service.example/server/app/uphour/day/%s/top/%s/friend";
    private final String lastBonusSortUrl = "http://api.service.example/server/app/sportDay/getUserDaySortLastBouns";
    /**
     * Posted to by fetchWeekTop.
     */
    private final String weekTopUrl = "http://api.service.example/server/app/uphour/week/current/top/";

    /**
     * Passed to HttpManager.getInstance on every call, and to the database helper during uploads.
     */
    private Context context;

    public SportDataApi(Context context) {
        this.context = context;
    }

    /**
     * 获取上次排名和对应积分
     * @param cb
     */
    public void fetchLastBonusSort(AjaxCallBack<String> cb) {
        AjaxParams p = new AjaxParams();
        // The user is identified here by the "phone" parameter, filled with the app's user name,
        // while the other calls send userId.
        p.put("phone", AsuApplication.getInstance().getUserName());
        HttpManager.getInstance(context).getHttp().post(lastBonusSortUrl, p, cb);
    }

    /**
     * 一周排名
     * @param userId
     * @param start
     * @param stop
     * @param cb
     */
    public void fetchWeekTop(String userId, int start, int stop, AjaxCallBack<String> cb){
        AjaxParams p = new AjaxParams();
        p.put("userId", userId);
        // start and stop are sent as decimal strings.
        p.put("start", start+"");
        p.put("stop", stop+"");
        HttpManager.getInstance(context).getHttp().post(weekTopUrl, p, cb);
    }

    /**
     * 获取实时天气
     * @param cb
     */
    public void fetchWeather(String cityname, AjaxCallBack<String> cb){
        AjaxParams p = new AjaxParams();
        p.put("cityname", cityname);
        HttpManager.getInstance(context).getHttp().post("http://api.service.example/server/app/healthData/getBaiduWeather", p, cb);
    }

    /**
     * 上传运动数据
     * @param list
     * @param cb
     */
    public void uploadSportDayList(final List<User_SportDay> list, AjaxCallBack<String> cb) {
        // The body has a single key, "spoartDayList", whose value is the list serialized to a JSON
        // string, not a nested array. An empty list sends the text of an empty array.
        JSONObject object = new JSONObject();
        try {
            UserSportHourDbHelper db = new UserSportHourDbHelper(context);
            String userId = AsuApplication.getInstance().getUserId();
            List<ServerSportDayHour> sportsDayList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                User_SportDay sportDay = list.get(i);
                ServerSportDayHour serverSpoart = new ServerSportDayHour();
                serverSpoart.setTargetNum(sportDay.getTargetNum());
                serverSpoart.setDdayLong(sportDay.getDayLong());
                serverSpoart.setUserId(userId);
                serverSpoart.setTimeZone(sportDay.getTimeZone());
                serverSpoart.setDskm(sportDay.getKm());
                serverSpoart.setDstepNum(sportDay.getStepNum());
                serverSpoart.setCalorie(sportDay.getCalorie());
                serverSpoart.setReaches(sportDay.getReaches());

                // Hours are looked up by each day's local _id, and only rows not yet uploaded are
                // included.
                List<User_SportHour> hours = db.getUnuploadedSportHours(sportDay.get_id());
                List<ServerSportDayHour.HoursBean> sportHourList = new ArrayList<>();

                for (User_SportHour h : hours) {
                    ServerSportDayHour.HoursBean hour = new ServerSportDayHour.HoursBean();
                    hour.setDhour(h.getHour());
                    hour.setUstepNum(h.getStepNum());
                    sportHourList.add(hour);
                }

                serverSpoart.setHours(sportHourList);
                sportsDayList.add(serverSpoart);
            }
            object.put("spoartDayList", JsonUtil.toJsonString(sportsDayList));
        } catch (JSONException e) {
            LogUtil.logError("HealthAction", "upLoadSportDayList error:" + e.getMessage());
        }
        HttpManager.getInstance(context).getHttp().post("http://api.service.example/server/app/sportDay/addSportDayList", object, cb);
    }

    /**
     * 获取每小时步数数据
     * @param startDay
     * @param cb
     */
    public void fetchUpHourData(String startDay, AjaxCallBack<String> cb){
        AjaxParams p = new AjaxParams();
        p.put("userId", AsuApplication.getInstance().getUserId());
        // startDay is omitted from the request when it is null or empty.
        if(!TextUtils.isEmpty(startDay)) {
            p.put("startDay", startDay);
        }
        HttpManager.getInstance(context).getHttp()
                .post("http://api.service.example/server/app/uphour/getUpHourData", p, cb);
    }

}
