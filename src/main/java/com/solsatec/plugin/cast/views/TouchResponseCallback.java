/*
 * Callback for touch packets sent by TouchEventHandler; a successful result is cast to String and,
 * like failures, handed on unchanged to the base RequestCallback.
 */
package com.solsatec.plugin.cast.views;

import com.solsatec.util.RequestCallback;

class TouchResponseCallback extends RequestCallback {

	final TouchEventHandler handler;
	
	TouchResponseCallback(TouchEventHandler handler) {
		this.handler = handler;
	}
	
	public void handleResponse(String response) {
		super.onSuccess(response);
	}

	@Override
	public void onFailure(Throwable error, int errorCode, String errInfo) {
		super.onFailure(error, errorCode, errInfo);
	}

	@Override
	public void onSuccess(Object arg0) {
		handleResponse((String)arg0);
	}
	
}
