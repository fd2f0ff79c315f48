/*
 * Opens the price screen for a tapped train result, copying the train number, stations, times and
 * price list of the selected TrainTicket into intent extras.
 */
package com.solsatec.plugin.speech.views;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.solsatec.plugin.cast.watch.utils.TrainTicket;

import java.util.ArrayList;

class TicketItemClickListener implements AdapterView.OnItemClickListener {
	TicketActivity activity;

	TicketItemClickListener(TicketActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A tap is handled only when the activity's code is null or empty; otherwise the click is
		// ignored.
		if (TextUtils.isEmpty(activity.code)) {
			// The item comes from the list's adapter, so the cast needs an adapter whose items are
			// TrainTicket objects, such as the TrainTicketAdapter that TrainListCallBack installs.
			TrainTicket tri = (TrainTicket) activity.resultList
					.getAdapter().getItem(position);
			if (tri != null) {
				Intent intent = new Intent(activity, TicketPriceActivity.class);
				// The "title" extra carries the train number.
				intent.putExtra("title", tri.getTrainNo());
				intent.putExtra("startLoc", tri.getStartStation());
				intent.putExtra("endLoc", tri.getEndStation());
				intent.putExtra("time", tri.getTime());
				intent.putExtra("startTime", tri.getStartTime());
				intent.putExtra("endTime", tri.getEndTime());
				// getPriceList must return an ArrayList, otherwise this cast throws
				// ClassCastException.
				intent.putParcelableArrayListExtra("data",
						(ArrayList<? extends Parcelable>) tri.getPriceList());
				activity.startActivity(intent);
			}
		}
	}
}
