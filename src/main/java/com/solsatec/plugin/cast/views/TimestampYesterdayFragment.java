/*
 * Lists the clocks whose remind date equals the string from DateUtil.getYesterday, loading them
 * from the database each time the fragment resumes. Every load queues refreshTask one second later
 * on handler, and onDestroyView drops any queued run and clears visible.
 */
package com.solsatec.plugin.cast.views;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.solsatec.R;
import com.solsatec.model.User_PrivateClock;
import com.solsatec.plugin.User.adapter.TimestampAdapter;
import com.solsatec.plugin.User.dao.UserPrivateClockDbHelper;
import com.solsatec.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class TimestampYesterdayFragment extends Fragment {
	private View rootView;

	boolean visible = true;
	boolean keepVisible = true;

	Handler handler = new Handler();
	Runnable refreshTask = new TimestampYesterdayRefreshTask(this);

	ListView listView;

	List<User_PrivateClock> clocks = new ArrayList<User_PrivateClock>();

	TimestampAdapter adapter;

	int firstVisiblePosition;
	int visibleEnd;

	private void loadYesterdayClocks() {
		// Cleared and refilled rather than replaced, because the adapter keeps a reference to this
		// list.
		clocks.clear();
		UserPrivateClockDbHelper dbHelper = new UserPrivateClockDbHelper(
				getActivity());
		List<User_PrivateClock> allRemindData = dbHelper.getAllClocks();
		String yesterdayStr = DateUtil.getYesterday();
		for (User_PrivateClock data : allRemindData) {
			// compareTo returns 0 only when both strings are equal, so this is an exact text match
			// on the date.
			if (data.getRemindDate().compareTo(yesterdayStr) == 0) {
				clocks.add(data);
			}
		}
		adapter.notifyDataSetChanged();
		// Each resume adds another pending run; removeCallbacks in onDestroyView clears every
		// pending run of this task.
		handler.postDelayed(refreshTask, 1000);
	}

	private void initList() {
		listView = (ListView) rootView.findViewById(
				R.id.lv_timestamp_yesterday);
		listView.setOnScrollListener(new TimestampYesterdayScrollListener(this));
		adapter = new TimestampAdapter(getActivity(),
				0, clocks);
		listView.setAdapter(adapter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

			// Cached view: inflation and list setup happen once per fragment instance, and
			// onCreateView returns the same view afterwards.
			if (rootView == null) {
				rootView = inflater.inflate(R.layout.fragment_yesterday_layout,
					container, false);
				initList();
		}

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		visible = false;
		handler.removeCallbacks(refreshTask);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onResume() {
		super.onResume();
		visible = true;
		loadYesterdayClocks();
	}
}
