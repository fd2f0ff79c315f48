/*
 * HTTP callback for the train search. onStart shows the progress dialog, and onSuccess passes the
 * body to parseTrainList. That method reads the trainList array from a JSON object and, when the
 * activity's trainType is set, keeps only trains whose number starts with it. It then installs a
 * TrainTicketAdapter built with the activity's seat. Failures toast the server message or
 * ticket_load_fail, and both onFailure and the finally block dismiss the dialog if it is showing.
 */
package com.solsatec.plugin.speech.views;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solsatec.R;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.plugin.cast.watch.utils.TrainTicket;
import com.solsatec.plugin.speech.adapter.TrainTicketAdapter;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

class TrainListCallBack extends AjaxCallBack {
	TicketActivity activity;
	ProgressDialog dialog;

	TrainListCallBack(TicketActivity activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void parseTrainList(String s) {
		try {
			// A finishing activity returns at once, so no adapter is set on a closing screen; the
			// finally block still dismisses the dialog.
			if (activity.isFinishing())
				return;
			LogUtil.logInfo("zz", "s=" + s);
			if (s == null || "".equals(s))
				return;
			JSONObject object = JSON.parseObject(s);
			// A missing trainList key yields null, which skips the update and leaves the list
			// unchanged.
			JSONArray array = object.getJSONArray("trainList");
			if (array != null) {
				List<TrainTicket> tickets = JsonUtil.parseArray(
						JSONArray.toJSONString(array), TrainTicket.class);
				if (tickets != null) {
					// The first character of each train number is compared with trainType: with
					// "G", "G101" is kept and "D202" dropped. Entries with an empty number are
					// skipped. An empty filtered list still replaces the adapter and shows no
					// rows.
					if (!TextUtils.isEmpty(activity.trainType)) {
						List<TrainTicket> list = new ArrayList<TrainTicket>();
						for (TrainTicket ticket : tickets) {
							if (TextUtils.isEmpty(ticket.getTrainNo()))
								continue;
							String sub = ticket.getTrainNo().substring(0, 1);
							if (activity.trainType.equals(sub))
								list.add(ticket);
						}
						tickets = list;
					}
					TrainTicketAdapter adapter = new TrainTicketAdapter(
							activity, 0, tickets, activity.seat);
					activity.resultList.setAdapter(adapter);
				}
				// The message field is logged only when trainList was present.
				LogUtil.logInfo("zz", object.getString("message"));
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
		parseTrainList((String) obj);
	}
}
