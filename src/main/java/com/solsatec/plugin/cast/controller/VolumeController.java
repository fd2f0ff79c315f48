/*
 * Sends volume changes to the device as a JSON body {"value":N} through CastUtil with a logging
 * SetVolumeCallback. Volume reads pass the caller's callback straight to CastUtil.
 */
package com.solsatec.plugin.cast.controller;

import android.content.Context;

import com.solsatec.plugin.cast.control.CastUtil;
import com.solsatec.util.RequestCallback;

public class VolumeController {

	private Context context;

	public VolumeController(Context context) {

		this.context = context;
	}
	
	/**
	 * 设置音量
	 */
	public void setVolume(int volume, final RequestCallback<Integer> callback) {

		CastUtil.setVolume("{\"value\":" + volume + "}", new SetVolumeCallback(this,callback));
	}
	
	/**
	 * 获取音量
	 */
	public void getVolume(final RequestCallback<Integer> callback) {
		CastUtil.getVolume(callback);
	}
}
