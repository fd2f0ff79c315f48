/*
 * Receives the outcome of a sport-day upload and only logs whether it worked. The Integer result
 * and the failure details are not used.
 */
package com.solsatec.plugin.cast.watch.service;

import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

class SportDayUploadCallback extends RequestCallback {
	MessageService service;

	SportDayUploadCallback(MessageService service) {
		this.service = service;
	}

	public void handleSuccess(Integer result) {
		LogUtil.logInfo("MessageService", "upload sportDay success");
	}

	@Override
	public void onFailure(Throwable error, int errorNo, String message) {
		LogUtil.logError("MessageService", "upload sportDay error");
	}

	@Override
	public void onSuccess(Object result) {
		// The result must be an Integer, otherwise the cast throws.
		this.handleSuccess((Integer) result);
	}
}
