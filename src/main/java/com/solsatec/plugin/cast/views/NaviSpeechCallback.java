/*
 * Receives the outcome of a speech-understanding request for NaviSpeechActivity. onSuccess treats
 * the content as a JSON string, shows its "text" field in naviText and passes the whole string to
 * the activity's parseResult. onFailure logs the error number and message and shows a toast.
 */
package com.solsatec.plugin.cast.views;

import com.solsatec.R;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.LogUtil;
import com.solsatec.util.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class providing functions to handle callback of speech input.
 */
class NaviSpeechCallback extends RequestCallback {

    final NaviSpeechActivity naviSpeechActivity;

    NaviSpeechCallback(NaviSpeechActivity activity) {
        naviSpeechActivity = activity;
    }

    public void showUnderstandResult(String result) {
        LogUtil.logInfo("NaviSpeechActivity",
                "understander success:" + result);
        JSONObject jsonObject;
        try {
            // If the string is not JSON or has no "text" key, the catch only logs. naviText then
            // keeps its previous value and parseResult is not called.
            jsonObject = new JSONObject(result);
            String text = jsonObject.getString("text");
            naviSpeechActivity.naviText.setText(text);
            // parseResult receives the full raw result, not just the extracted text, and runs only
            // after the text is displayed.
            naviSpeechActivity.parseResult(result);
        } catch (JSONException e) {
            LogUtil.logError("NaviSpeechActivity",
                    "understander success json format fail:" + e.getMessage());
        }
    }

    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        LogUtil.logError("NaviSpeechActivity",
                "understander error:errNo=" + errorNo + " errMsg=" + strMsg);
        CommonUtil.showToast(naviSpeechActivity.getString(R.string.cast_navi_speech_activity_understander_error));
    }

    @Override
    public void onSuccess(Object content) {
        showUnderstandResult((String) content);
    }
}
