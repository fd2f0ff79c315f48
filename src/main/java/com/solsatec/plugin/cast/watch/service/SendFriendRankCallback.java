/*
 * Receives the outcome of sending a friend sport ranking back and only logs it. Neither success
 * nor failure changes state or sends a further reply.
 */
package com.solsatec.plugin.cast.watch.service;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

class SendFriendRankCallback extends RequestCallback {
	MessageService service;

	SendFriendRankCallback(MessageService service) {
		this.service = service;
	}

	public void handleSuccess(String response) {
		LogUtil.logInfo("MessageService", "sendFriendSportRankBack success");
	}

	@Override
	public void onFailure(Throwable error, int errorNo, String message) {
		// The error number and message are logged; nothing is retried.
		LogUtil.logError("MessageService", "sendFriendSportRankBack fail: errorNo=" + errorNo + " strMsg=" + message);
	}

	@Override
	public void onSuccess(Object result) {
		this.handleSuccess((String) result);
	}
}
