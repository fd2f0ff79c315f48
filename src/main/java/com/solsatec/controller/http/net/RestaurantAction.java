/*
 * Posts a deal search to the searchdeals endpoint through the shared HttpManager client. The
 * search takes a city, a district name, a category and a keyword, and the caller's callback
 * receives the response string.
 */
package com.solsatec.controller.http.net;

import android.content.Context;

import com.solsatec.controller.http.HttpManager;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.controller.http.httpentity.AjaxParams;
import com.solsatec.util.AppConfig;

public class RestaurantAction {
	private static final String TAG = "RestaurantAction";

	private Context mContext;

	public static final String RESTAURANT_SEARCH = AppConfig.baseUrl
			+ "meituan/searchdeals";

	public RestaurantAction(Context context) {
		mContext = context.getApplicationContext();
	}
	
	public void searchRestaurant(String city, String districtname,
			String category, String keyword, AjaxCallBack<String> callBack) {
		AjaxParams params = new AjaxParams();
		// Each argument goes out unchanged under its own key. No defaults are applied, unlike the
		// channel fallback in NewsAction.
		params.put("city", city);
		params.put("districtname", districtname);
		params.put("category", category);
		params.put("keyword", keyword);
		HttpManager.getInstance(mContext).getHttp()
				.post(RESTAURANT_SEARCH, params, callBack);
	}
}
