/*
 * Submits activation details as a form POST to a fixed path under AppConfig.baseUrl through the
 * shared HttpManager. The server response goes straight to the caller's AjaxCallBack, with no
 * parsing here.
 */
package com.solsatec.plugin.cast.remote;

import android.content.Context;

import com.solsatec.controller.http.HttpManager;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.controller.http.httpentity.AjaxParams;
import com.solsatec.util.AppConfig;

/**
 * 功能：提交激活信息
 */
public class ActivationRequest {
    private Context context;
    /**
     * Read once when the class loads, so it reflects the value AppConfig.baseUrl had at that
     * moment.
     */
    private static final String activationUrl = AppConfig.baseUrl + "activation/activationInfo";

    public ActivationRequest(Context context) {
        this.context = context;
    }

    /**
     * Each argument is sent unchanged as a string under a key equal to its parameter name; nothing
     * is validated or formatted here.
     */
    public void submitActivation(String userId, String activateTime, String version, String address, String phoneId,
                                 String longitude, String dimension, String psn, AjaxCallBack<String> callback){
        AjaxParams params = new AjaxParams();
        params.put("userId", userId);
        params.put("activateTime", activateTime);
        params.put("version", version);
        params.put("address", address);
        params.put("phoneId", phoneId);
        params.put("longitude", longitude);
        params.put("dimension", dimension);
        params.put("psn", psn);
        HttpManager.getInstance(context).getHttp().post(activationUrl, params, callback);
    }
}
