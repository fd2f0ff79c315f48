/*
 * Shows the signed-in user's joined groups in a pull-to-refresh list, or a login prompt when
 * nobody is signed in. onCreateView inflates and binds the views, then loads at once. Each pull on
 * the swipe layout runs the same load through SubscriptionRefreshListener. SubscriptionCallback
 * fills the shared adapter, listView and swipeLayout fields from the response.
 */
package com.solsatec.plugin.reminder.views.channels;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.plugin.reminder.adapter.SubscriptionAdapter;
import com.solsatec.plugin.reminder.api.ReminderApi;

/**
 * 订阅
 */
public class SubscriptionFragment extends Fragment {
	/**
	 * Package-private so SubscriptionCallback can read and replace them; context is set in
	 * onAttach and the views in bindViews.
	 */
	Context context;
	ListView listView;
	SubscriptionAdapter adapter;
	SwipeRefreshLayout swipeLayout;

	/**
	 * Signed in: hides the prompt and starts the request, and its callback stops the spinner
	 * later. Signed out: shows the prompt, clears rows left from an earlier load and stops the
	 * spinner at once, since no request runs.
	 */
	final void loadSubscriptions() {
		if (AsuApplication.getInstance().isLoggedIn()) {
			loginStateView.setVisibility(View.GONE);
			final ReminderApi reminderApi = new ReminderApi(context);
			reminderApi.findJoinedGroups(
					AsuApplication.getInstance().getUserId(), "1", "5",
					new SubscriptionCallback(this));

		} else {
			loginStateView.setVisibility(View.VISIBLE);
			// adapter stays null until the first non-empty response, so this check covers a
			// signed-out first load.
			if (adapter!=null)adapter.setItems(null);
			swipeLayout.setRefreshing(false);
		}
	}

	/**
	 * 初始化关联对象
	 * 
	 * @param view
	 */
	private void bindViews(View view) {
		swipeLayout = (SwipeRefreshLayout) view
				.findViewById(R.id.subcription_swipe_layout);
		listView = (ListView) view.findViewById(R.id.list);
		// 设置刷新时动画的颜色
		swipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		swipeLayout.setOnRefreshListener(new SubscriptionRefreshListener(this));
		loginStateView = (TextView) view.findViewById(R.id.tv_login_state);
	}

	@Override
	public void onAttach(Activity activity) {
		// Kept before anything else runs; SubscriptionCallback builds the adapter from this
		// context.
		this.context = activity;
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_subscription, container,
				false);
		// Bound first because loadSubscriptions reads loginStateView and swipeLayout.
		bindViews(v);
		loadSubscriptions();
		return v;
	}

	/**
	 * Login prompt, found in bindViews and shown or hidden by loadSubscriptions.
	 */
	private TextView loginStateView;
}
