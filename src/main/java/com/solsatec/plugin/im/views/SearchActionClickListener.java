/*
 * Starts SearchFriendActivity.performSearch on any click, without checking which view fired.
 */
package com.solsatec.plugin.im.views;

import android.view.View;

class SearchActionClickListener implements View.OnClickListener {
	private final SearchFriendActivity activity;

	SearchActionClickListener(SearchFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.performSearch();
	}
}
