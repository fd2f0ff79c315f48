/*
 * Three-page pager for yesterday, today and tomorrow, with a matching row of tab labels; it opens
 * on today. A tab click calls the matching select method, which sets the pager page and highlights
 * the tab. Page changes from the pager go to TimestampPageChangeListener, which is given this
 * activity. The positions 0, 1 and 2 have to stay aligned across the fragment list, the tabs and
 * the highlightTab cases.
 */
package com.solsatec.plugin.User.views;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.solsatec.R;
import com.solsatec.plugin.cast.views.TimestampTodayFragment;
import com.solsatec.plugin.cast.views.TimestampTomorrowFragment;
import com.solsatec.plugin.cast.views.TimestampYesterdayFragment;
import com.solsatec.views.wedgets.TopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 时历
 */
public class TimestampActivity extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {
	private TextView yesterdayTab;
	private TextView todayTab;
	private TextView tomorrowTab;
	private ViewPager viewPager;
	private TopBar topBar;
	private TimestampYesterdayFragment yesterdayFragment;
	private TimestampTodayFragment todayFragment;
	private TimestampTomorrowFragment tomorrowFragment;
	private TimestampPagerAdapter pagerAdapter;
	// 页面切换监听
	ViewPager.OnPageChangeListener pageChangeListener = new TimestampPageChangeListener(TimestampActivity.this);

	private void initViews() {
		// The order in which fragments are added sets the page indexes: 0 is yesterday, 1 is today
		// and 2 is tomorrow.
		List fragments = new ArrayList<>();
		yesterdayFragment = new TimestampYesterdayFragment();
		todayFragment = new TimestampTodayFragment();
		tomorrowFragment = new TimestampTomorrowFragment();
		fragments.add(yesterdayFragment);
		fragments.add(todayFragment);
		fragments.add(tomorrowFragment);

		topBar = (TopBar) findViewById(R.id.topBar);
		topBar.setTopBarListener(new TimestampTitleListener(TimestampActivity.this));

		yesterdayTab = (TextView) findViewById(R.id.tv_yesterday_activity_timestamp);
		yesterdayTab.setOnClickListener(this);
		todayTab = (TextView) findViewById(R.id.tv_today_activity_timestamp);
		todayTab.setOnClickListener(this);
		tomorrowTab = (TextView) findViewById(R.id.tv_tomorrow_activity_timestamp);
		tomorrowTab.setOnClickListener(this);

		viewPager = (ViewPager) findViewById(R.id.vPager_activity_timestamp);
		pagerAdapter = new TimestampPagerAdapter(TimestampActivity.this, getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		// 给 ViewPager 添加事件监听
		viewPager.addOnPageChangeListener(pageChangeListener);
		// The tab is highlighted explicitly alongside setCurrentItem, so the starting tab state
		// does not depend on the page listener.
		viewPager.setCurrentItem(1);
		highlightTab(1);
	}

	/**
	 * 选择昨天
	 */
	private void selectYesterday() {
		viewPager.setCurrentItem(0);
		highlightTab(0);
	}

	/**
	 * 选择今天
	 */
	private void selectToday() {
		viewPager.setCurrentItem(1);
		highlightTab(1);
	}

	/**
	 * 选择明天
	 */
	private void selectTomorrow() {
		viewPager.setCurrentItem(2);
		highlightTab(2);
	}

	private void clearSelection() {
		yesterdayTab.setSelected(false);
		todayTab.setSelected(false);
		tomorrowTab.setSelected(false);
	}

	/**
	 * All tabs are cleared first, so at most one stays selected. A position outside 0 to 2 leaves
	 * none selected.
	 */
	public void highlightTab(int position) {
		clearSelection();
		switch (position) {
		case 0:
			yesterdayTab.setSelected(true);
			break;
		case 1:
			todayTab.setSelected(true);
			break;
		case 2:
			tomorrowTab.setSelected(true);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Only the three tab ids are handled; any other view is ignored.
		switch (v.getId()) {
		case R.id.tv_yesterday_activity_timestamp:
			selectYesterday();
			break;
		case R.id.tv_today_activity_timestamp:
			selectToday();
			break;
		case R.id.tv_tomorrow_activity_timestamp:
			selectTomorrow();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_timestamp);

		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
