/*
 * Calls the server for VIP contact management: fetching the list, adding contacts, and reading the
 * server's date and time. Each call posts through the shared HttpManager and hands the raw string
 * response to the caller's callback. The user id is read from the application at call time, not
 * stored.
 */
package com.solsatec.plugin.cast.remote;

import android.content.Context;

import com.solsatec.AsuApplication;
import com.solsatec.controller.http.HttpManager;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.controller.http.httpentity.AjaxParams;
import com.solsatec.model.Cast_VIPContact;
import com.solsatec.util.JsonUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 功能：vip管理网络请求
 *
 */
public class VipRequest {
    private final Context context;

    public VipRequest(Context context) {
        this.context = context;
    }

    /**
     * Always asks for page 1 with a page size of 20, so later pages are never requested. The user
     * id goes both into the path and into the form parameters.
     */
    public void getVipList(AjaxCallBack<String> callBack) {
        String userId = AsuApplication.getInstance().getUserId();
        AjaxParams params = new AjaxParams();
        params.put("userId", userId);
        params.put("pageNo", "1");
        params.put("pageSize", "20");
        HttpManager.getInstance(context).getHttp()
                .post("http://api.example/svc/app/vip/getVipList/" + userId, params,
                        callBack);
    }

    /**
     * Sends a JSONObject body rather than form parameters. The list is serialised to a JSON string
     * and stored as a string value under "vipListList", not as a nested array. If a put fails, the
     * exception is only printed and the request is still sent with whatever was added.
     */
    public void addVips(List<Cast_VIPContact> vpiList, AjaxCallBack<String> callBack) {
        JSONObject params = new JSONObject();
        try {
            params.put("userId", AsuApplication.getInstance().getUserId());
            params.put("vipListList", JsonUtil.toJsonString(vpiList));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpManager.getInstance(context).getHttp()
                .post("http://api.example/svc/app/vip/addVip", params, callBack);
    }

    /**
     * Posts with an empty parameter set; only the path selects what the server returns.
     */
    public void getServiceTime(AjaxCallBack<String> callBack) {
        AjaxParams params = new AjaxParams();
        HttpManager.getInstance(context).getHttp()
                .post("http://api.example/svc/app/castSetUp/getServiceDateTime", params, callBack);
    }
}
