package com.solsatec.plugin.cast.watch.utils;

import android.content.Context;

import com.solsatec.AsuApplication;
import com.solsatec.controller.http.HttpManager;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.controller.http.httpentity.AjaxParams;
import com.solsatec.util.AppConfig;
import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

import org.json.JSONObject;

/**
 * 通过服务器推送空调开关指令，结果码({"result":1000})交给回调
 */
public class AirControlSender {
	private static final String TAG = "AirControlSender";
	public static final String AIR_CONTROL = AppConfig.baseUrl + "smartHome/airControl";
	private Context context;

	public AirControlSender(Context context) {
		this.context = context.getApplicationContext();
	}

	public void sendAirControlCmd(boolean open, String code, final RequestCallback callback) {
		AjaxParams params = new AjaxParams();
		params.put("userId", AsuApplication.getInstance().getUserId());
		params.put("option", open ? "1" : "0");
		params.put("code", code);
		HttpManager.getInstance(context).getHttp().post(AIR_CONTROL, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String response) {
				try {
					LogUtil.logInfo(TAG, "PUSH_CALLBACK:" + response);
					callback.onSuccess(new JSONObject(response).getInt("result"));
				} catch (Exception e) {
					callback.onFailure(e, 1006, e.getMessage());
				}
			}

			@Override
			public void onFailure(int errorNo, String strMsg) {
				callback.onFailure(null, errorNo, strMsg);
			}
		});
	}
}
