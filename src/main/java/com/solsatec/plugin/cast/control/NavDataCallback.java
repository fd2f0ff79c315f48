/*
 * Receives the watch's reply to each walking-navigation summary sent by NaviTtsController. Both
 * outcomes are only logged, and nothing is reported back to the controller.
 */
package com.solsatec.plugin.cast.control;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

class NavDataCallback extends RequestCallback {
	final NaviTtsController controller;
	NavDataCallback(NaviTtsController controller) {
		super();
		this.controller = controller;
	}

	public void handleSuccess(String result) {
		LogUtil.logInfo("TTSController", "sendWalkNavData success:" + result);
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		LogUtil.logError("TTSController", "sendWalkNavData error:" + "errNo="
				+ errorNo + " errMsg=" + strMsg);
	}

	@Override
	public void onSuccess(Object t) {
		// Assumes the sender delivers a String; any other type throws ClassCastException here.
		handleSuccess((String) t);
	}
}
