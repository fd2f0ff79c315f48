/*
 * Shows train search results for a route given by intent extras. onCreate titles the screen "start
 * - end" and derives trainType from the category extra. searchTrains then shows a cancelable
 * spinner and calls one of two TrainAction searches, each with a callback holding this activity
 * and the dialog. The item click listener is attached after the search has started.
 */
package com.solsatec.plugin.speech.views;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.solsatec.R;
import com.solsatec.controller.http.net.TrainAction;
import com.solsatec.util.LogUtil;
import com.solsatec.views.BaseActivity;

public class TicketActivity extends BaseActivity {

	ListView resultList;
	private Resources resources;
	private String startLoc, endLoc, category, startDate;
	/**
	 * Package-private so the callbacks and the item click listener built with this activity can
	 * read them; trainType stays null unless a category matches.
	 */
	String code, trainType;
	String seat;
	private ProgressDialog progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ticket);
		resources = getResources();
		startLoc = getIntent().getStringExtra("startLoc");
		endLoc = getIntent().getStringExtra("endLoc");
		// The title is "start - end". A missing extra is shown as an empty side.
		initTitleBar(true, (startLoc == null ? "" : startLoc) + " - " + (endLoc == null ? "" : endLoc), 0, null, null);
		code = getIntent().getStringExtra("code");
		startDate = getIntent().getStringExtra("startDate");
		seat = getIntent().getStringExtra("seat");
		
		category = getIntent().getStringExtra("category");
		if (!TextUtils.isEmpty(category)) {
			// The first match wins in the order G, D, T, so a category containing more than one of
			// these resource strings maps to G.
			if (category.contains(resources.getString(R.string.g))) {
				trainType = "G";
			} else if (category.contains(resources.getString(R.string.d))) {
				trainType = "D";
			} else if (category.contains(resources.getString(R.string.t))) {
				trainType = "T";
			}
		}
		resultList = (ListView) findViewById(R.id.lv_ticket);
		searchTrains();
		resultList.setOnItemClickListener(new TicketItemClickListener(this));
	}

	private void searchTrains() {
		TrainAction action = new TrainAction(this);
		ProgressDialog pd = new ProgressDialog(this);
		progressDialog = pd;
		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pd.setMessage(getString(R.string.loading_info));
		pd.setCancelable(true);
		pd.show();
		// With no code the search takes only start, end and date (ZhanZhanSearch); with a code,
		// QuNaHuoChePiao also takes that code.
		if (TextUtils.isEmpty(code)) {
			action.ZhanZhanSearch(startLoc, endLoc, startDate,
					new TrainListCallBack(this, pd));
		} else {
			LogUtil.logInfo("zz", "startDate="+startDate);
			action.QuNaHuoChePiao(code, startLoc, endLoc, startDate,
					new TicketListCallBack(this, pd));
		}
	}

	@Override
	protected void onDestroy() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

}
