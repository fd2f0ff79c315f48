/*
 * Queries train data from two endpoints. One looks up a given train number between two stations on
 * a date; the other searches between two stations on a date. Both methods build AjaxParams and
 * issue GET requests through the shared HttpManager client, whereas the flight, movie, news and
 * restaurant actions post.
 */
package com.solsatec.controller.http.net;

import android.content.Context;

import com.solsatec.controller.http.HttpManager;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.controller.http.httpentity.AjaxParams;
import com.solsatec.util.AppConfig;
import com.solsatec.util.LogUtil;

public class TrainAction {
	private static final String TAG = "TrainAction";

	private Context mContext;

	// 站站查询
	public static final String ZhanZhanSEARCH_URL = AppConfig.baseUrl
			+ "qunar/qunar_train_service/s2ssearch";

	// 车次查询
	public static final String QUNAHUOCHEPIAO_URL = AppConfig.baseUrl
			+ "qunar/qunar_train_service/traindetail";

	public TrainAction(Context context) {
		mContext = context.getApplicationContext();
	}

	/**
	 * 获取去哪列车次搜索信息
	 * 
	 * @param callBack
	 */
	public void QuNaHuoChePiao(String trainNo, String from, String to,
			String date, AjaxCallBack<String> callBack) {

		AjaxParams params = new AjaxParams();
		params.put("train", trainNo);
		params.put("from", from);
		params.put("to", to);
		params.put("date", date);

		// Logs every query argument under the tag "zz", not TAG, before the request is sent.
		LogUtil.logInfo("zz", "train=" + trainNo + "--from=" + from + "--to="
				+ to + "--date=" + date);
		HttpManager.getInstance(mContext).getHttp()
				.get(QUNAHUOCHEPIAO_URL, params, callBack);
	}

	/**
	 * 获取站站搜索信息
	 * 
	 * @param callBack
	 */
	public void ZhanZhanSearch(String from, String to, String start,
			AjaxCallBack<String> callBack) {

		AjaxParams params = new AjaxParams();
		params.put("from", from);
		params.put("to", to);
		// The start argument is sent under the key "date", the same key the train-number query
		// uses.
		params.put("date", start);

		HttpManager.getInstance(mContext).getHttp()
				.get(ZhanZhanSEARCH_URL, params, callBack);
	}

}
