/*
 * Shows the seat prices for one train. The title, start and end places and the times come from
 * intent extras into text views, and the "data" parcelable list, when present, feeds a
 * SeatPriceAdapter.
 */
package com.solsatec.plugin.speech.views;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.solsatec.R;
import com.solsatec.plugin.speech.adapter.SeatPriceAdapter;
import com.solsatec.views.BaseActivity;

import java.util.ArrayList;

public class TicketPriceActivity extends BaseActivity {

	private ListView priceList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String title = getIntent().getStringExtra("title");
		setContentView(R.layout.activity_ticket_price);
		initTitleBar(true, title, 0, null, null);
		String start = getIntent().getStringExtra("startLoc");
		String end = getIntent().getStringExtra("endLoc");
		String time = getIntent().getStringExtra("time");
		String startTime = getIntent().getStringExtra("startTime");
		String endTime = getIntent().getStringExtra("endTime");
		TextView startLoc = (TextView) findViewById(R.id.tv_startLoc);
		TextView endLoc = (TextView) findViewById(R.id.tv_endLoc);
		TextView stime = (TextView) findViewById(R.id.tv_startTime);
		TextView etime = (TextView) findViewById(R.id.tv_endTime);
		TextView ttime = (TextView) findViewById(R.id.tv_time);
		startLoc.setText(start);
		endLoc.setText(end);
		stime.setText(startTime);
		etime.setText(endTime);
		ttime.setText(time);
		// A raw ArrayList, so the element type is whatever the sender put in the extra. Without a
		// "data" extra the ListView is never looked up and shows no rows.
		ArrayList data = getIntent().getParcelableArrayListExtra("data");
		if (data != null) {
			SeatPriceAdapter adapter = new SeatPriceAdapter(this, 0, data);
			priceList = (ListView) findViewById(R.id.lv_ticket);
			priceList.setAdapter(adapter);
		}
		
	}

}
