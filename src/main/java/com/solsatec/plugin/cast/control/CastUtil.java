/*
 * Reads and changes watch settings through static calls that all share one SendHelper. Each call
 * wraps the caller's callback in a per-request adapter that logs the raw reply, parses it, and
 * forwards either a typed result or the failure. Setting light first serialises the LightInfo to
 * JSON. Setting volume passes the string straight through.
 */
package com.solsatec.plugin.cast.control;

import com.solsatec.AsuApplication;
import com.solsatec.plugin.cast.model.LightInfo;
import com.solsatec.plugin.cast.watch.SendHelper;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

/**
 * 功能：手表功能设定接口
 */
public class CastUtil {
    /**
     * Built once when the class loads, from the application context, so every call here goes
     * through the same sender.
     */
    private static SendHelper watchManager = SendHelper.getInstance(AsuApplication.getInstance().getApplicationContext());

    public static void setLight(LightInfo light, RequestCallback<LightInfo> callback) {
        LogUtil.logInfo("CastUtil", "setLight data=" + light.toString());
        String data = JsonUtil.toJsonString(light);
        LogUtil.logInfo("CastUtil", "setLight data=" + data);
        // On success the caller gets back the same LightInfo it passed in, not a value read from
        // the watch.
        watchManager.sendLightSetting(data, new SetLightCallback(callback, light));
    }

    public static void setVolume(String volume, RequestCallback<String> callback) {
        watchManager.sendVolumeSetting(volume, new SetVolumeCallback(callback));
    }

    /**
     * 获取音量设置
     */
    public static void getVolume(RequestCallback<Integer> callback) {
        watchManager.getSound(new GetVolumeCallback(callback));
    }

    /**
     * 查询佩戴方向
     */
    public static void getDirection(RequestCallback<Integer> callback) {
        watchManager.getWearDirect(new GetDirectionCallback(callback));
    }

    /**
     * 查询手表系统语言
     */
    public static void getLanguage(RequestCallback<String> callback) {
        watchManager.getSystemLanguage(new GetLanguageCallback(callback));
    }

    public static void getLight(RequestCallback<LightInfo> callback) {
        // Light is read through the combined volume-and-light query, and GetLightCallback maps the
        // whole reply onto LightInfo.
        watchManager.getVolumeAndLight(new GetLightCallback(callback));
    }
}
