/*
 * Builds the parameters for a domestic flight search and posts them to the
 * ctripFlight/domesticFlight endpoint through the shared HttpManager client. The caller's callback
 * receives the response as a String. The constructor keeps only the application context, so an
 * Activity passed in is not retained.
 */
package com.solsatec.controller.http.net;

import android.content.Context;

import com.solsatec.controller.http.HttpManager;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.controller.http.httpentity.AjaxParams;
import com.solsatec.util.AppConfig;

public class FlightAction {
	private static final String TAG = "FlightAction";

	private Context mContext;

	public static final String AIR_TICKET_SEARCH = AppConfig.baseUrl
			+ "ctripFlight/domesticFlight";

	public FlightAction(Context context) {
		mContext = context.getApplicationContext();
	}

	/**
	 * 国内航班查询
	 * @param fromCity
	 * @param toCity
	 * @param time
	 * @param callBack
	 */
	public void searchAirTicket(String fromCity, String toCity, String time,
			AjaxCallBack<String> callBack) {
		AjaxParams params = new AjaxParams();
		params.put("departCity", fromCity);
		params.put("arriveCity", toCity);
		// The date is sent under the key "flayDate", spelled exactly so.
		params.put("flayDate", time);
		// Sort order is fixed at "1" on every search.
		params.put("orderBy", "1");

		HttpManager.getInstance(mContext).getHttp()
				.post(AIR_TICKET_SEARCH, params, callBack);
	}

}
