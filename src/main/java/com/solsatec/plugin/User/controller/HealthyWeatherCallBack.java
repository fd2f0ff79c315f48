/*
 * Handles the weather response requested by HealthyDataController.loadHealthyWeather. It parses
 * the body into HealthyWeather, stores the picture URL and a tip made of city, weather and
 * description in preferences, then reports to the caller. Any exception while parsing or storing
 * writes a placeholder tip and reports code 1006, while a transport failure is passed on with the
 * server's own code and message.
 */
package com.solsatec.plugin.User.controller;

import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.plugin.User.model.HealthyWeather;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.LogUtil;
import com.solsatec.util.PreferenceUtil;
import com.solsatec.util.RequestCallback;

class HealthyWeatherCallBack extends AjaxCallBack<String> {
    final HealthyDataController controller;
    final  String city;
    final RequestCallback callback;

    HealthyWeatherCallBack(HealthyDataController controller,
                             String city , RequestCallback requestCallback) {
        this.controller = controller;
        this.city = city;
        this.callback = requestCallback;
    }

    @Override
    public void onSuccess(String s) {
        handleSuccess(s);
    }

    public void handleSuccess(String s) {
        LogUtil.logInfo("HealthyDataController", "getHealthyWeather success:" + s);
        try {
            // 解析json
            HealthyWeather weather = JsonUtil.parseObject(s,
                    HealthyWeather.class);
            // 保存当前天气
            PreferenceUtil.getInstance(controller.context).putString(
                    "HEALTHY_WEATHER_URL", weather.getDayPictureUrl());
            // 保存当前城市天气
            String tip = city+ " " + weather.getWeather()
                    + " " + weather.getDes();
            // The tip joins the parts with single spaces, so city "A", weather "B" and des "C"
            // give "A B C". An empty city leaves a leading space.
            PreferenceUtil.getInstance(controller.context).putString(
                    "HEALTHY_WEATHER_TIP", tip);
            // The caller receives the raw response string, not the parsed object.
            callback.onSuccess(s);
        } catch (Exception e) {
            LogUtil.logError(
                    "HealthyDataController",
                    "getHealthyWeather json2Model error:"
                            + e.getMessage());
            // 保存默认天气提示
            PreferenceUtil.getInstance(controller.context).putString(
                    "HEALTHY_WEATHER_TIP", "... ...");
            // HEALTHY_WEATHER_URL keeps its previous value when parsing fails, because it is
            // written only after a successful parse.
            callback.onFailure(null, 1006, e.getMessage());
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        LogUtil.logError("HealthyDataController", "getHealthyWeather error:errNo=" + code + "  errMsg=" + msg);
        callback.onFailure(null, code, msg);
    }


}
