/*
 * Looks up where a phone number belongs by posting it to a fixed path under AppConfig.baseUrl. The
 * raw response goes to the caller's callback.
 */
package com.solsatec.plugin.cast.remote;

import android.content.Context;

import com.solsatec.controller.http.HttpManager;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.controller.http.httpentity.AjaxParams;
import com.solsatec.util.AppConfig;

/**
 * 查询电话号码归属地 网络请求
 */

public class PhoneBelongRequest {
    private final Context context;
    public static final String searchUrl = AppConfig.baseUrl + "belong/searchNumBelong";

    public PhoneBelongRequest(Context context) {

        this.context = context;
    }

    public void queryBelong(String phoneNum, AjaxCallBack<String> callBack){
        AjaxParams params = new AjaxParams();
        // The number is sent as given under the key "tel", with no normalisation or validation.
        params.put("tel", phoneNum);
        HttpManager.getInstance(context).getHttp().post(searchUrl, params, callBack);
    }
}
