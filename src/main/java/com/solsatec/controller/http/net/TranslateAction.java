/*
 * Requests a translation with a GET whose URL path names the source and target languages and whose
 * query string carries the text.
 */
package com.solsatec.controller.http.net;

import android.content.Context;

import com.solsatec.controller.http.HttpManager;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.util.AppConfig;

public class TranslateAction {

	private static final String TAG = "TranslateAction";
	
	private Context mContext;

	public TranslateAction(Context context) {
		mContext = context.getApplicationContext();
	}
	
	public void getResultOfTranslate(String sourceLang, String targetLang,
			String content, AjaxCallBack<String> callBack) {
		// No AjaxParams are passed, so the whole request lives in the URL. For example, "en", "zh"
		// and "hi" give baseUrl + "fanyi/index_en_zh?name=hi".
		String url = AppConfig.baseUrl + "fanyi/index_" + sourceLang + "_" + targetLang
				+ "?name=" + content;
		HttpManager.getInstance(mContext).getHttp().get(url, null, callBack);
	}
}
