/*
 * Turns the outcome of a command request into a status reply tagged with the tag given at
 * construction. Success and failure both end in service.replyWithStatus.
 */
package com.solsatec.plugin.cast.watch.service;

import com.solsatec.util.RequestCallback;

class CommandAckCallback extends RequestCallback {
	String tag;
	MessageService service;

	CommandAckCallback(MessageService service, String tag) {
		this.service = service;
		this.tag = tag;
	}

	public void handleResult(Integer status) {
		this.service.replyWithStatus(this.tag, status);
	}

	@Override
	public void onFailure(Throwable error, int errorNo, String message) {
		// On failure the request's error number is sent as the status, so the receiver gets the
		// same reply shape as on success.
		this.service.replyWithStatus(this.tag, errorNo);
	}

	@Override
	public void onSuccess(Object result) {
		this.handleResult((Integer) result);
	}
}
