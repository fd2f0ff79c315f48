/*
 * Handles the HTTP reply to the translation request started by SpeechIntentDispatcher, using that
 * dispatcher's context, resources and progress dialog. onStart shows the dialog, and both
 * showTranslation and onFailure dismiss it. The dispatcher must therefore create the dialog before
 * the request begins.
 */
package com.solsatec.plugin.speech.recognition;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solsatec.R;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.plugin.speech.views.AnswerActivity;
import com.solsatec.util.LogUtil;

/**
 * Expects a "trans_result" array and shows the first item's "dst" in AnswerActivity. Any exception
 * while parsing is caught, logged and reported with the help-failed broadcast.
 */
class TranslateCallback extends AjaxCallBack {
	final SpeechIntentDispatcher handler;

	TranslateCallback(SpeechIntentDispatcher handler) {
		this.handler = handler;
	}

	public void showTranslation(String s) {
		try {
			LogUtil.logInfo("zz", "getResultOfTranslate--onSuccess=" + s);
			JSONObject result = JSON.parseObject(s);
			JSONArray jsonArray = result
					.getJSONArray("trans_result");
			// An empty array shows nothing and sends no broadcast. A missing "trans_result" gives
			// a null array, and the resulting exception is caught below and reported with the
			// broadcast.
			if (jsonArray.size() > 0) {
				JSONObject json = (JSONObject) jsonArray.get(0);
				String str = json.getString("dst");
				Intent intent = new Intent(handler.context, AnswerActivity.class);
				intent.putExtra("title", handler.resources.getString(R.string.translate));
				intent.putExtra("value", str);
				handler.context.startActivity(intent);
			}

		} catch (Exception e) {
			LogUtil.logInfo("SpeekAction", e.getMessage());
			handler.broadcastHelpFailed();
		} finally {
			if (handler.progressDialog.isShowing()) {
				handler.progressDialog.dismiss();
			}
		}
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
		super.onFailure(errorNo, strMsg);
		// A null message is not logged, but the failure broadcast is still sent.
		if (strMsg != null) {
			LogUtil.logInfo("SpeekAction", strMsg);
		}
		handler.broadcastHelpFailed();
		if (handler.progressDialog.isShowing()) {
			handler.progressDialog.dismiss();
		}
	}

	@Override
	public void onStart() {
		handler.progressDialog.show();
	}

	@Override
	public void onSuccess(Object t) {
		showTranslation((String) t);
	}
}
