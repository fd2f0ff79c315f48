/*
 * Watches edits to SearchFriendActivity's search field, shows or hides the clear button, and hides
 * any earlier search result.
 */
package com.solsatec.plugin.im.views;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
	private final SearchFriendActivity activity;

	SearchTextWatcher(SearchFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// This reads the whole field rather than s. Any text shows the clear button, and an empty
		// field hides it.
		if (!TextUtils.isEmpty(activity.searchInput.getText().toString()))
			activity.clearButton.setVisibility(View.VISIBLE);
		else
			activity.clearButton.setVisibility(View.GONE);
		// Any edit hides the previous result, because it no longer matches the typed text.
		if(activity.resultLayout.getVisibility()!=View.GONE)
			activity.resultLayout.setVisibility(View.GONE);
	}
}
