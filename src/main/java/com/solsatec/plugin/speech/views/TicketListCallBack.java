/*
 * HTTP callback for the flight search. onStart shows the progress dialog, and onSuccess passes the
 * text body to parseTicketList, which parses a JSON array into FlightSegment items and puts a
 * SegmentListAdapter on the activity's result list. Request failures toast the server message and
 * parse errors toast ticket_load_fail; both onFailure and the parser's finally block dismiss the
 * dialog if it is showing.
 */
package com.solsatec.plugin.speech.views;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.solsatec.R;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.plugin.speech.adapter.SegmentListAdapter;
import com.solsatec.plugin.speech.model.FlightSegment;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.LogUtil;

import java.util.List;

class TicketListCallBack extends AjaxCallBack {
	TicketActivity activity;
	ProgressDialog dialog;

	TicketListCallBack(TicketActivity activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void parseTicketList(String s) {
		try {
			LogUtil.logInfo("zz", "onSuccess");
			// A null or empty body returns early and leaves the list as it was; the finally block
			// still dismisses the dialog.
			if (s == null || "".equals(s))
				return;
			LogUtil.logInfo("zz", "s=" + s);
			JSONArray array = JSON.parseArray(s);
			if (array != null) {
				// The array is turned back into a string and parsed again through JsonUtil to get
				// typed FlightSegment objects.
				List<FlightSegment> tickets = JsonUtil.parseArray(
						JSONArray.toJSONString(array), FlightSegment.class);
				if (tickets != null) {
					SegmentListAdapter adapter = new SegmentListAdapter(
							tickets, activity);
					activity.resultList.setAdapter(adapter);
				}
				LogUtil.logInfo("zz", "tickets.size()=" + tickets.size());
			}
		} catch (Exception e) {
			LogUtil.logInfo("TicketActivity_zz", e.getMessage());
			Toast.makeText(activity, R.string.ticket_load_fail, Toast.LENGTH_LONG).show();
		} finally {
			if (dialog.isShowing())
				dialog.dismiss();
		}
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
		super.onFailure(errorNo, strMsg);
		LogUtil.logInfo("zz", "" + errorNo);
		if (strMsg != null) {
			LogUtil.logInfo("TicketActivity_zz", strMsg);
			Toast.makeText(activity, strMsg, Toast.LENGTH_LONG).show();
		}
		if (dialog.isShowing())
			dialog.dismiss();
	}

	@Override
	public void onStart() {
		dialog.show();
	}

	@Override
	public void onSuccess(Object obj) {
		// obj is cast to String, so the request must deliver its body as text.
		parseTicketList((String) obj);
	}
}
