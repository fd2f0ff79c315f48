/*
 * Builds small JSON parameter strings for wear settings and sends them to the device, mostly
 * through SendHelper, with some reads going through CastUtil. Each request wraps the caller's
 * callback in a per-operation callback that logs and converts the reply; getDirection instead
 * passes the caller's callback to CastUtil directly. The package-private context is also read by
 * UpdateBtNameCallback to save the confirmed name.
 */
package com.solsatec.plugin.cast.controller;

import android.content.Context;

import com.solsatec.plugin.cast.control.CastUtil;
import com.solsatec.plugin.cast.watch.SendHelper;
import com.solsatec.plugin.cast.watch.model.SoftWareUpdateInfo;
import com.solsatec.util.RequestCallback;

import org.json.JSONObject;

public class WearSettingController {

	Context context;
	
	public WearSettingController(Context context) {
		
		this.context = context;
	}
	
	public void setDirection(int direction, final RequestCallback<Integer> callback) {
		String param = "{\"direction\":" + direction + "}";
		SendHelper.getInstance(this.context).setWearDirect(param, new SetDirectionCallback(this,callback));
	}

	public void getSoftwareUpdateInfo(final RequestCallback<SoftWareUpdateInfo> callback) {
		SendHelper.getInstance(context).getSystemVersionAndUpdate(new GetSoftwareVersionCallback(this,callback));
	}

	public void setBtName(String name, final RequestCallback<String> callback) {
		// 对名称转义，避免特殊字符破坏JSON
		String param = "{\"name\":" + JSONObject.quote(name) + "}";
		// quote wraps the name in double quotes and escapes characters such as quotes and
		// backslashes before it reaches the device.
		SendHelper.getInstance(context).sendBTNameUpdate(param, new UpdateBtNameCallback(this,callback));
	}

	public void set24HourFormat(boolean isOpen, final RequestCallback<String> callback) {
		// The flag is inverted: true sends 0 and false sends 1. The key is written without quotes.
		String param = "{is24Hour:" + (isOpen ? 0 : 1) + "}";
		SendHelper.getInstance(context).setCastHour24(param, new SetHour24Callback(this,callback));
	}

	/**
	 * 设置语种
	 */
	public void setLanguage(int language, final RequestCallback<Integer> callback) {
		// Reverse of GetLanguageCallback's mapping: 1 sends en, 2 sends zh-TW, and 0 or any other
		// value sends zh.
		String lan = "zh";

		if (language == 1) {
			lan = "en";
		} else if (language == 2) {
			lan = "zh-TW";
		}

		String param = "{\"language\":\"" + lan + "\"}";
		SendHelper.getInstance(context).setSystemLanguage(param, new SetLanguageCallback(this,callback));
	}

	/**
	 * 查询佩戴方向
	 */
	public void getDirection(final RequestCallback<Integer> callback) {

		CastUtil.getDirection(callback);
	}

	/**
	 * 设置手势开关状态
	 */
	public void setGestureStatus(boolean gesture, final RequestCallback<String> callback) {
		// Unlike set24HourFormat, true sends 1 and false sends 0.
		String param = "{gestureStatus:" + (gesture ? 1 : 0) + "}";
		SendHelper.getInstance(context).setGesture(param, new SetGestureCallback(this,callback));
	}


	/**
	 * 获取手势开关状态
	 */
	public void getGestureStatus(final RequestCallback<Boolean> callback) {
		SendHelper.getInstance(context).getGesture(new GetGestureCallback(this,callback));
	}
	public void getLanguage(final RequestCallback<Integer> callback) {
		CastUtil.getLanguage(new GetLanguageCallback(this,callback));
	}
	public void get24HourFormat(final RequestCallback<Boolean> callback) {
		SendHelper.getInstance(context).getCastHour24(new GetHour24Callback(this,callback));
	}
}
