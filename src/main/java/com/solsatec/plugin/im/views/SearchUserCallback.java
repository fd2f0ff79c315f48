/*
 * Handles the reply to SearchFriendActivity's user search. A successful response is parsed into a
 * Suser and stored as selectedUser. That user fills the name and avatar views and decides whether
 * the add button appears. Failures hide the result area and show a toast. Both paths dismiss the
 * loading dialog, so the caller shows it before sending the request.
 */
package com.solsatec.plugin.im.views;

import android.graphics.Bitmap;
import android.view.View;

import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.controller.bitmapcache.BitmapManager;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.model.Suser;
import com.solsatec.plugin.im.repository.ContactCache;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.LogUtil;
import com.solsatec.views.wedgets.LoadingDialog;

class SearchUserCallback extends AjaxCallBack {
	private final SearchFriendActivity activity;
	private final LoadingDialog progressDialog;

	SearchUserCallback(SearchFriendActivity activity, LoadingDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	public void showSearchResult(String response) {
		try {
			// Any exception here, for example a bad response or a missing phone, hides the result and is reported.
			activity.selectedUser = JsonUtil.parseObject(response, Suser.class);
			// The displayed name comes from ContactCache, looked up by phone, rather than from the
			// parsed user.
			activity.nameText.setText(ContactCache.getInstance(activity).getDisplayNameByPhone(activity.selectedUser.getPhone()));
			String url = "http://app.example/static/mimages/uploads/" + activity.selectedUser.getUserHeader();
			Bitmap defaultBitmap = BitmapManager.getInstance(activity).getCacheBitmap("http://app.example/static/mimages/uploads/user/user_default.png");
			// Each search gets its own copy, so recycling it does not touch the cached bitmap.
			defaultBitmap = null == defaultBitmap ? null : defaultBitmap.copy(defaultBitmap.getConfig(), false);
			BitmapManager.getInstance(activity).showBitmap(activity.avatarView
				, url, defaultBitmap, defaultBitmap, activity.selectedUser.getPhone(), activity.avatarView.getWidth(), activity.avatarView.getHeight(), Bitmap.Config.ARGB_8888);
			activity.resultLayout.setVisibility(View.VISIBLE);
			String from = activity.selectedUser.getPhone();
			// The add button appears only when the found user is neither the signed-in user nor
			// already a contact. For example, searching your own phone number hides it.
			if (!from.equals(AsuApplication.getInstance().getUserName()) && !ContactCache.getInstance(activity).containsContact(from)) {
				activity.addButton.setVisibility(View.VISIBLE);
			}
			else {
				activity.addButton.setVisibility(View.GONE);
			}
		}
		catch(Exception e) {
			LogUtil.logError("SearchFriendActivity", e.getMessage());
			activity.resultLayout.setVisibility(View.GONE);
			CommonUtil.showToast(activity.getString(R.string.no_target_contact));
		}
		// This runs after both the success path and the caught failure.
		progressDialog.dismiss();
	}

	@Override
	public void onFailure(int errorNo, String errorMsg) {
		// Here the dialog is dismissed first, and the toast shows the server's errorMsg unchanged.
		progressDialog.dismiss();
		activity.resultLayout.setVisibility(View.GONE);
		LogUtil.logError("SearchFriendActivity", "search user failed:" + errorMsg);
		CommonUtil.showToast(errorMsg);
	}

	@Override
	public void onSuccess(Object t) {
		// The result is cast to String before it is parsed.
		showSearchResult((String)t);
	}
}
