/*
 * On click, reads the search field and passes its text to SearchFriendActivity.searchUser.
 */
package com.solsatec.plugin.im.views;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
	private final SearchFriendActivity activity;

	SearchClickListener(SearchFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Concatenating with "" turns the Editable into a String, so an empty field gives "".
		String userName = activity.searchInput.getText() + "";
		activity.searchUser(userName);
	}
}
