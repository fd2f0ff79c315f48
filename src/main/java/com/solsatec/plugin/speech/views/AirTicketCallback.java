/*
 * Receives the result of the flight search started by AirTicketActivity. onSuccess passes the
 * response, cast to String, to handleResponse. That method parses it into a list of
 * DomesticFlightData and sets a FlightTicketAdapter on the activity's resultList. onFailure logs
 * the code or message and shows the message as a toast. Each path ends by dismissing the shared
 * progress dialog, which onStart shows.
 */
package com.solsatec.plugin.speech.views;

import android.app.ProgressDialog;

import com.solsatec.R;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.plugin.cast.FileSendInThis.utils.ToastUtils;
import com.solsatec.plugin.cast.watch.model.DomesticFlightData;
import com.solsatec.plugin.speech.adapter.FlightTicketAdapter;
import com.solsatec.util.JsonUtil;
import com.solsatec.util.LogUtil;

import java.util.List;

class AirTicketCallback extends AjaxCallBack {
    final AirTicketActivity activity;
    final ProgressDialog dialog;

    AirTicketCallback(AirTicketActivity airticketactivity, ProgressDialog progressdialog) {
        super();
        activity = airticketactivity;
        dialog = progressdialog;
    }

    public void handleResponse(String json) {
        List list;
        FlightTicketAdapter adapter;
        try {
            // Returning here still runs the finally block, so the dialog is closed even when the
            // activity is finishing or the response is null or empty.
            if (activity.isFinishing()) return;
            LogUtil.logInfo("zz", "json=" + json);
            if (json != null && !"".equals(json)) {
                list = JsonUtil.parseArray(json, DomesticFlightData.class);
            }else return;
            // A null parse result leaves whatever adapter the list had before.
            if (list != null) {
                adapter = new FlightTicketAdapter(activity, 0, list);
                activity.resultList.setAdapter(adapter);
            }
        } catch (Exception e) {
            // Parse errors are logged and reported to the user; the list keeps its previous adapter.
            LogUtil.logInfo("AirTicketActivity_zz", "catch--" + e.getMessage());
            ToastUtils.showTextToast(activity, activity.getString(R.string.ticket_load_fail));
        }finally{
        	if(dialog.isShowing()){
        		dialog.dismiss();
        	}
        }
    }

    @Override
    public void onFailure(int i, String s) {
        super.onFailure(i, s);
        // Only a non-null message is shown to the user; a null one just logs the numeric code.
        if (s != null) {
            LogUtil.logInfo("AirTicketActivity_zz", "onFailure--" + s);
            ToastUtils.showTextToast(activity, s);
        } else {
            LogUtil.logInfo("AirTicketActivity_zz", "onFailure" + i);
        }
        if(dialog.isShowing()){
        	dialog.dismiss();
    	}
    }

    @Override
    public void onStart() {
        dialog.show();
    }

    @Override
    public void onSuccess(Object obj) {
        handleResponse((String) obj);
    }
}
