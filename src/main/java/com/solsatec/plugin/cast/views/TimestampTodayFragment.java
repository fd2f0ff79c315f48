/*
 * Lists the clocks whose remind date equals today's date, re-reading them from the database on
 * every resume. Each load schedules refreshTask for one second later on handler, and onDestroyView
 * cancels it. The scroll listener and refresh task receive this fragment and share its visible,
 * keepVisible, position and list fields.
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
import java.util.Date;
import java.util.List;

public class TimestampTodayFragment extends Fragment {
	private View rootView;

	boolean visible = true;
	boolean keepVisible = true;

	/**
	 * Created with the no-argument constructor, so it posts to the looper of the thread that
	 * builds the fragment.
	 */
	Handler handler = new Handler();
	Runnable refreshTask = new TimestampTodayRefreshTask(this);

	ListView listView;

	List<User_PrivateClock> clocks = new ArrayList<User_PrivateClock>();

	TimestampAdapter adapter;

	int firstVisiblePosition;
	int visibleEnd;

	private void initList() {
		listView = (ListView) rootView
				.findViewById(R.id.lv_timestamp_today);
		listView.setOnScrollListener(new TimestampTodayScrollListener(this));
		adapter = new TimestampAdapter(getActivity(),
						0, clocks);
		listView.setAdapter(adapter);
	}

	private void loadTodayClocks() {
		// Cleared and refilled in place because the adapter holds this same list object.
		clocks.clear();

		UserPrivateClockDbHelper dbHelper = new UserPrivateClockDbHelper(
				getActivity());
		List<User_PrivateClock> allRemindData = dbHelper
				.getClocksOrderedByRemindTime();
		String todayStr = DateUtil.formatDateOnly(new Date());
		for (User_PrivateClock data : allRemindData) {
			// compareTo returns 0 only for identical strings, so the stored date must be in the
			// same format that DateUtil.formatDateOnly produces.
			if (data.getRemindDate().compareTo(todayStr) == 0) {
				clocks.add(data);
			}
		}

		adapter.notifyDataSetChanged();

		handler.postDelayed(refreshTask, 1000);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

			if (rootView == null) {
				rootView = inflater.inflate(R.layout.fragment_today_layout, container,
						false);
				initList();
		}

		visible = true;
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
		loadTodayClocks();
	}
}
