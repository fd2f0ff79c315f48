/*
 * Receives the outcome of an asynchronous bitmap load: either the decoded Bitmap, or an error code
 * with its message.
 */
package com.solsatec.controller.http.httpinterface;

import android.graphics.Bitmap;

public interface IHttpBitmapCallBack {
	public abstract void onSuccess(Bitmap bitmap);
	public abstract void onFailed(String errCode, String errMsg);
}
