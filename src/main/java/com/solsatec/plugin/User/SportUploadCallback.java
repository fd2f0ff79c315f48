/*
 * Finishes a sport-day upload. On success it reports 100 to the caller and then tells the day
 * helper to update the exact list of days that was sent. On failure it only forwards the error, so
 * those rows are left untouched.
 */
package com.solsatec.plugin.User;

import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.plugin.User.dao.UserSportDayDbHelper;
import com.solsatec.util.RequestCallback;

import java.util.List;

class SportUploadCallback extends AjaxCallBack {
	final UserPlugin owner;

	final RequestCallback callback;

	final UserSportDayDbHelper helper;

	final List days;

	SportUploadCallback(UserPlugin owner, RequestCallback callback, UserSportDayDbHelper helper, List days) {
		this.owner = owner;
		this.callback = callback;
		this.helper = helper;
		this.days = days;
	}

	/**
	 * The caller hears success before the local rows are updated. If updateSportDays throws, the
	 * caller has already been told 100.
	 */
	public void handleSuccess(String result) {
		super.onSuccess(result);
		callback.onSuccess(100);
		helper.updateSportDays(days);
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
		super.onFailure(errorNo, strMsg);
		// Unlike success, no database update happens here, so the uploaded days keep their
		// previous stored state.
		callback.onFailure(null, errorNo,strMsg);
	}

	@Override
	public void onSuccess(Object t) {
		handleSuccess((String) t);
	}
}
