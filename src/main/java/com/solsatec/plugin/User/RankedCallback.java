/*
 * Adapts the HTTP layer's callback for the ranked-list request to the app's RequestCallback. It
 * logs each outcome and then forwards it unchanged. The owner reference is stored alongside the
 * callback.
 */
package com.solsatec.plugin.User;

import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

class RankedCallback extends AjaxCallBack{
	final UserPlugin owner;

	final RequestCallback callback;

	RankedCallback(UserPlugin owner, RequestCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	/**
	 * Passes the raw response string through untouched; no parsing happens here.
	 */
	public void handleSuccess(final String result) {
		LogUtil.logInfo("UserPlugin","getSelfDayRanked success:" + result);
		callback.onSuccess(result);
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
		LogUtil.logError("UserPlugin","getSelfDayRanked error:errNo=" + errorNo + " errMsg=" + strMsg);
		// The first argument is always null; only the error number and message reach the caller.
		callback.onFailure(null, errorNo,strMsg);
	}

	@Override
	public void onSuccess(Object t) {
		// Casts the response to String, which throws ClassCastException if the HTTP layer delivers
		// another type.
		handleSuccess((String) t);
	}
}
