/*
 * Sends a paged movie search to the movie/index endpoint through the shared HttpManager client and
 * returns the raw response string through the caller's callback.
 */
package com.solsatec.controller.http.net;

import android.content.Context;

import com.solsatec.controller.http.HttpManager;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.controller.http.httpentity.AjaxParams;
import com.solsatec.util.AppConfig;

public class MovieAction {
	private static final String TAG = "MovieAction";

	private Context mContext;

	public static final String SEARCH_MOIVE = AppConfig.baseUrl
			+ "movie/index";

	public MovieAction(Context context) {
		mContext = context.getApplicationContext();
	}

	public void searchMovie(String city, String page, String num,
			AjaxCallBack<String> callBack) {
		AjaxParams params = new AjaxParams();
		// The city argument is sent under the key "name".
		params.put("name", city);
		params.put("page", page);
		params.put("num", num);
		HttpManager.getInstance(mContext).getHttp()
				.post(SEARCH_MOIVE, params, callBack);
	}

}
