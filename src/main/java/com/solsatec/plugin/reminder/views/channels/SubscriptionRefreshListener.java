/*
 * Reloads the subscription list each time the fragment's swipe layout reports a pull, by calling
 * loadSubscriptions on the fragment it was built with.
 */
package com.solsatec.plugin.reminder.views.channels;

import android.support.v4.widget.SwipeRefreshLayout;

class SubscriptionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final SubscriptionFragment fragment;

	SubscriptionRefreshListener(SubscriptionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		((SubscriptionFragment) fragment).loadSubscriptions();
	}
}
