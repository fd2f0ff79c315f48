/*
 * Paged variant of the ranking callback. It listens to the two-argument onSuccess so the server's
 * total size travels with the page content to the RequestCallback, and failures are logged and
 * forwarded.
 */
package com.solsatec.plugin.User;

import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

class RankedPagingCallback extends AjaxCallBack{
	final UserPlugin owner;

	final RequestCallback callback;

	RankedPagingCallback(UserPlugin owner, RequestCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	/**
	 * totalSize lets the caller work out how many pages exist. For example, 45 entries at a page
	 * size of 10 give 5 pages.
	 */
	public void handleSuccess(final String result, final int totalSize) {
		LogUtil.logInfo("UserPlugin","getSelfDayRanked success:" + result + " totalSize=" + totalSize);
		callback.onSuccess(result,totalSize);
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
		LogUtil.logError("UserPlugin","getSelfDayRanked error:errNo=" + errorNo + " errMsg=" + strMsg);
		callback.onFailure(null, errorNo,strMsg);

	}

	@Override
	public void onSuccess(Object t, int totalSize) {
		handleSuccess((String)t,totalSize);
	}
}
