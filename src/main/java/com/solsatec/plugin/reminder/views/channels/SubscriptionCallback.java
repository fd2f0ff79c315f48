/*
 * Turns the joined-groups response into list rows for SubscriptionFragment, writing straight into
 * the fragment's package-private adapter, listView and swipeLayout fields. A successful response
 * is parsed, then either builds the adapter on first use or replaces its items. The empty,
 * parse-error and request-failure paths all end by stopping the refresh spinner.
 */
package com.solsatec.plugin.reminder.views.channels;

import com.solsatec.R;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.plugin.reminder.adapter.SubscriptionAdapter;
import com.solsatec.plugin.reminder.model.ReminderPage;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.LogUtil;

import java.util.List;

class SubscriptionCallback extends AjaxCallBack {

	final SubscriptionFragment fragment;

	SubscriptionCallback(SubscriptionFragment fragment) {
		this.fragment = fragment;
	}

	public void parseChannels(final String channelsJson) {
		try {
			List<ReminderPage> data = JsonUtil.parseArray(channelsJson,
					ReminderPage.class);
			// An empty or null parse result leaves the rows already shown untouched and only stops
			// the spinner.
			if (data == null || data.size() <= 0) {
				fragment.swipeLayout.setRefreshing(false);
				return;
			}
			// The adapter is built once and then kept; later loads only swap its items, so the
			// ListView keeps the same adapter.
			if (fragment.adapter == null) {
				fragment.adapter = new SubscriptionAdapter(fragment.context,
						data, R.layout.item_subcription_channel,
						fragment.listView, 0, data.size());
				fragment.listView.setAdapter(fragment.adapter);
			} else {
				fragment.adapter.setItems(data);
			}
		} catch (Exception e) {
			// A parse or adapter error is only logged, and control falls through to stop the
			// spinner below.
			LogUtil.logError("SubscriptionFragment", "data format failed:"
					+ e.getMessage());
		}
		fragment.swipeLayout.setRefreshing(false);
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
		LogUtil.logError("SubscriptionFragment", "get myjoingroup failed:"
				+ strMsg);
		fragment.swipeLayout.setRefreshing(false);
	}

	@Override
	public void onSuccess(Object obj) {
		// Expects the response body as a JSON string.
		parseChannels((String) obj);
	}
}
