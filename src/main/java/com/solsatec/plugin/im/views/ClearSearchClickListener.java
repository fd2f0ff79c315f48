/*
 * Empties the search field of SearchFriendActivity on click, clearing its Editable in place rather
 * than setting new text.
 */
package com.solsatec.plugin.im.views;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
	private final SearchFriendActivity activity;

	ClearSearchClickListener(SearchFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchInput.getText().clear();
	}
}
