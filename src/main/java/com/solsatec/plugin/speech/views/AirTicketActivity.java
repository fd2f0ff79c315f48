/*
 * Shows flight results for a route. onCreate titles the screen from the "title" extra and calls
 * searchAirTickets. That method reads the "start", "end" and "date" extras, shows a cancelable
 * spinner and hands FlightAction an AirTicketCallback holding this activity and that dialog. The
 * callback later fills resultList and dismisses the spinner, and onDestroy dismisses it too if the
 * activity goes first.
 */
package com.solsatec.plugin.speech.views;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ListView;

import com.solsatec.R;
import com.solsatec.controller.http.net.FlightAction;
import com.solsatec.util.LogUtil;
import com.solsatec.views.BaseActivity;

public class AirTicketActivity extends BaseActivity {

	private String startStation;
	private String endStation;
	private String date;
	/**
	 * Package-private so AirTicketCallback can set the flight adapter on it.
	 */
	ListView resultList;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ticket);
		LogUtil.logInfo("zz", "AirTicketActivity-onCreate");
		resultList = (ListView) findViewById(R.id.lv_ticket);
		String title = getIntent().getStringExtra("title");
		initTitleBar(true, title, 0, null, null);
		searchAirTickets();
	}

	private void searchAirTickets() {
		startStation = getIntent().getStringExtra("start");
		endStation = getIntent().getStringExtra("end");
		date = getIntent().getStringExtra("date");
		FlightAction action = new FlightAction(this);
		ProgressDialog pd = new ProgressDialog(this);
		progressDialog = pd;
		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pd.setMessage(getString(R.string.loading_info));
		pd.setCancelable(true);
		pd.show();
		action.searchAirTicket(startStation, endStation, date,
				new AirTicketCallback(this, pd));
	}

	@Override
	protected void onDestroy() {
		// A dialog still showing when its activity is destroyed would leak its window, so it is
		// closed before super.onDestroy.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
		LogUtil.logInfo("zz", "AirTicketActivity-onDestroy");
	}

}
