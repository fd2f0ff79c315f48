/*
 * On click, shows a toast with the toast_update_later string and leaves the screen unchanged.
 */
package com.solsatec.plugin.im.views;

import android.view.View;

import com.solsatec.R;
import com.solsatec.util.CommonUtil;

class UpdateLaterClickListener implements View.OnClickListener {
	private final SearchFriendActivity activity;

	UpdateLaterClickListener(SearchFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String string = activity.getString(R.string.toast_update_later);
		CommonUtil.showToast(string);
	}
}
