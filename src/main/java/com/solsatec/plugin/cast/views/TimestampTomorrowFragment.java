/*
 * Lists the clocks whose remind date equals the string from DateUtil.getTomorrow, reloading them
 * from the database on every resume. Each load posts refreshTask for one second later and
 * onDestroyView removes it. The visible flag is set on resume and cleared when the view is
 * destroyed.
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

public class TimestampTomorrowFragment extends Fragment {
	private View rootView;
	boolean visible = true;
	boolean keepVisible = true;

	/**
	 * No-argument Handler, bound to the looper of the thread that constructs the fragment.
	 */
	Handler handler = new Handler();
	Runnable refreshTask = new TimestampTomorrowRefreshTask(this);

	ListView listView;

	List<User_PrivateClock> clocks = new ArrayList<User_PrivateClock>();

	TimestampAdapter adapter;

	int firstVisiblePosition;
	int visibleEnd;

	private void initList() {
		listView = (ListView) rootView.findViewById(
				R.id.lv_timestamp_tomorrow);
		listView.setOnScrollListener(new TimestampTomorrowScrollListener(this));
		adapter = new TimestampAdapter(getActivity(),
				0, clocks);
		listView.setAdapter(adapter);
	}

	private void loadTomorrowClocks() {
		// Refilled in place since the adapter was built on this same list; notifyDataSetChanged
		// then redraws it.
		clocks.clear();
		UserPrivateClockDbHelper dbHelper = new UserPrivateClockDbHelper(
				getActivity());
		List<User_PrivateClock> allRemindData = dbHelper.getAllClocks();
		String tomorrowStr = DateUtil.getTomorrow();
		for (User_PrivateClock data : allRemindData) {
			// Exact string match: a stored date in any format other than the one getTomorrow
			// returns never matches.
			if (data.getRemindDate().compareTo(tomorrowStr) == 0) {
				clocks.add(data);
			}
		}
		adapter.notifyDataSetChanged();
		handler.postDelayed(refreshTask, 1000);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

			// The view is inflated and the list wired only once; later view re-creations reuse the
			// cached view and adapter.
			if (rootView == null) {
				rootView = inflater.inflate(R.layout.fragment_tomorrow_layout,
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
		loadTomorrowClocks();
	}
}
