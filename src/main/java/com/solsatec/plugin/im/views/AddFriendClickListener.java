/*
 * Passes any click straight to SearchFriendActivity.addFriend, without checking which view was
 * clicked.
 */
package com.solsatec.plugin.im.views;

import android.view.View;

class AddFriendClickListener implements View.OnClickListener {
	private final SearchFriendActivity activity;

	AddFriendClickListener(SearchFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.addFriend();
	}
}
