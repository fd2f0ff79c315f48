/*
 * Declares the HTTP client operations, generic over the result type T handed to AjaxCallBack: a
 * post with no callback, asynchronous posts with or without a cache path, and asynchronous bitmap
 * fetches that report through IHttpBitmapCallBack.
 */
package com.solsatec.controller.http.httpinterface;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.solsatec.controller.http.httpentity.AjaxCallBack;

import java.util.Map;

public interface IHttpRequest <T>{
	public void post(String url, Map<String, String> params);
	public void asyncPost(String url, Map<String, String> params, AjaxCallBack<T> callBack);
	/**
	 * Takes a raw AjaxCallBack, so the compiler does not tie this overload's result type to T.
	 */
	public void asyncPost(String url, Map<String, String> params, String cachePath, AjaxCallBack callBack);
	public void asyncGetBitmap(String url, int maxWidth, int maxHeight,
			Bitmap.Config decodeConfig, IHttpBitmapCallBack callBack);
	/**
	 * Same as the overload above, plus a ScaleType argument for the bitmap fetch.
	 */
	void asyncGetBitmap(String url, int maxWidth, int maxHeight,
			ImageView.ScaleType scaleType, Bitmap.Config decodeConfig, IHttpBitmapCallBack callBack);
}
