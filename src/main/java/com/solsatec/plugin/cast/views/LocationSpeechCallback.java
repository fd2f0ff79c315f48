package com.solsatec.plugin.cast.views;

import com.solsatec.util.LogUtil;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.RequestCallback;

/**
 * Class providing functions to handle callback of speech recognition.
 */
class LocationSpeechCallback extends RequestCallback {

    final LocationSpeechClickListener clickListener;

    /**
     * Construct a {@link LocationSpeechCallback} with target click listener
     * {@link LocationSpeechClickListener}.
     *
     * @param listener The target click listener (
     *                 {@link LocationSpeechClickListener})
     */
    LocationSpeechCallback(LocationSpeechClickListener listener) {
        clickListener = listener;
    }

    /**
     * Fills the destination input with the recognized text, then stops the animation and closes
     * the dialog.
     */
    public void showSpeechResult(String result) {
        LogUtil.logInfo("LocationActivity",
                "SpeechUtil success:" + result);
        clickListener.locationActivity.endLocationInput.setText(result);
        clickListener.locationActivity.speechAnimation.stop();
        clickListener.locationActivity.speechDialog.dismiss();
    }

    /**
     * Only logs and shows a toast. The animation and dialog are left as they are; the stop button
     * closes them.
     */
    @Override
    public void onFailure(Throwable error, int errorNo, String strMsg) {
        LogUtil.logError("LocationActivity",
                "SpeechUtil error:errNo=" + errorNo + " errMsg=" + strMsg);
        CommonUtil.showToast("解析失败");
    }

    /**
     * The content is cast to String, so a result of any other type throws ClassCastException.
     */
    @Override
    public void onSuccess(Object content) {
        showSpeechResult((String) content);
    }

}
