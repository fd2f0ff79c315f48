/*
 * Posts a news search with keyword, page and channel to the news/searchNews endpoint through the
 * shared HttpManager client. The response string goes to the caller's callback.
 */
package com.solsatec.controller.http.net;

import android.content.Context;
import android.text.TextUtils;

import com.solsatec.controller.http.HttpManager;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.controller.http.httpentity.AjaxParams;
import com.solsatec.util.AppConfig;

public class NewsAction {
	private static final String TAG = "NewsAction";

	private Context mContext;

	public static final String SEARCH_NEWS = AppConfig.baseUrl
			+ "news/searchNews";

	public NewsAction(Context context) {
		mContext = context.getApplicationContext();
	}

	public void searchNews(String page, String keyword, String channel,
			AjaxCallBack<String> callBack) {
		AjaxParams params = new AjaxParams();
		// Page size is fixed at 20 and cannot be set by the caller.
		params.put("size", "20");
		params.put("kw", keyword);
		params.put("page", page);
		// A null or empty channel falls back to "国内". For example, searchNews("1", "rain", "", cb)
		// sends cn=国内.
		params.put("cn", TextUtils.isEmpty(channel) ? "国内" : channel);
		HttpManager.getInstance(mContext).getHttp()
				.post(SEARCH_NEWS, params, callBack);
	}
}
