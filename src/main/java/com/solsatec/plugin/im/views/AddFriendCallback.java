/*
 * Handles the server's reply to an add-friend request. On success, and also on a failure whose
 * error number is 20001, it sends a contact invitation through EMContactManager with
 * ApiConfig.inviteFriendMessage, then shows a toast with the outcome. Any other failure shows the
 * server's error message instead. Every path ends by dismissing the LoadingDialog passed in, so
 * the caller shows that dialog before sending the request.
 */
package com.solsatec.plugin.im.views;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.solsatec.R;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.plugin.im.utils.ApiConfig;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.LogUtil;
import com.solsatec.views.wedgets.LoadingDialog;

class AddFriendCallback extends AjaxCallBack {
	private final String username;
	private final android.app.Activity activity;
	private final LoadingDialog progressDialog;

	AddFriendCallback(android.app.Activity activity, String username, LoadingDialog progressDialog) {
		this.activity = activity;
		this.username = username;
		this.progressDialog = progressDialog;
	}

	/**
	 * The response text is not read; a successful reply alone triggers the invitation. An
	 * EaseMobException from addContact is logged, and its message is appended to the failure
	 * toast.
	 */
	public void handleAddResult(String response) {
		try {
			EMContactManager.getInstance().addContact(username, ApiConfig.inviteFriendMessage);
			CommonUtil.showToast(activity.getString(R.string.add_frend_sendmessage_success));
		} catch (EaseMobException e) {
			LogUtil.logError("addFriends:","环信服务器异常：" + e.getMessage());
			CommonUtil.showToast(activity.getString(R.string.add_friend_failed) + e.getMessage());
		}
		progressDialog.dismiss();
	}

	@Override
	public void onFailure(int errorNo, String errorMsg) {
		// Error number 20001 is handled like success and sends the same invitation as
		// handleAddResult.
		if (errorNo == 20001) {
			LogUtil.logInfo("SearchFriendActivity", "收到20001的code!");
			try {
				EMContactManager.getInstance().addContact(username, ApiConfig.inviteFriendMessage);
				CommonUtil.showToast(activity.getString(R.string.add_frend_sendmessage_success));
			} catch (EaseMobException e) {
				LogUtil.logError("addFriends:", "环信服务器异常：" + e.getMessage());
				CommonUtil.showToast(activity.getString(R.string.add_friend_failed) + e.getMessage());
			}
		}
		else {
			LogUtil.logError("addFriends:","ASU服务器异常：" + errorMsg);
			CommonUtil.showToast(activity.getString(R.string.add_friend_failed) + errorMsg);
		}
		progressDialog.dismiss();
	}

	@Override
	public void onSuccess(Object t) {
		// The result is cast to String before it is handed on.
		handleAddResult((String)t);
	}
}
