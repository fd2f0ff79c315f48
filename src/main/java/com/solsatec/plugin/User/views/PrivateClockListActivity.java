/*
 * Lists the user's private alarm clocks in a ListView, with a text view shown when the list is
 * empty. onCreate wires the views, the controller and the listeners once. onResume reloads the
 * clocks from PrivateClockListController and builds a new PrivateClockAdapter each time, so the
 * list shows changes made while the screen was hidden.
 */
package com.solsatec.plugin.User.views;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.solsatec.R;
import com.solsatec.model.User_PrivateClock;
import com.solsatec.plugin.User.adapter.PrivateClockAdapter;
import com.solsatec.plugin.User.controller.PrivateClockListController;
import com.solsatec.views.wedgets.TopBar;

import java.util.List;

public class PrivateClockListActivity extends android.support.v7.app.AppCompatActivity {
	private ListView clockList;
	private PrivateClockAdapter adapter;
	private List<User_PrivateClock> clocks;
	private TextView emptyView;
	private PrivateClockListController controller;
	private TopBar topBar;

	private void loadClocks() {
		// Each call builds a fresh list and adapter instead of updating the old ones. The adapter
		// also receives the controller.
		clocks = controller.getClocks();
		adapter = new PrivateClockAdapter(PrivateClockListActivity.this, clocks,
				R.layout.item_private_alarm_clock, controller);
		clockList.setAdapter(adapter);
	}

	private void bindListeners() {
		topBar.setTopBarListener(new PrivateClockListTitleListener(PrivateClockListActivity.this));
		
		clockList.setOnItemClickListener(new PrivateClockItemClickListener(PrivateClockListActivity.this));
		clockList.setOnItemLongClickListener(new PrivateClockItemLongClickListener(PrivateClockListActivity.this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_activity_private_clock_list);
		emptyView = (TextView) findViewById(R.id.tv_no_clock);
		clockList = (ListView) findViewById(R.id.lv_clocks);
		topBar = (TopBar) findViewById(R.id.top_bar);
		
		// 空View
		clockList.setEmptyView(emptyView);
		controller = new PrivateClockListController(PrivateClockListActivity.this);
		bindListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadClocks();
	}
}
