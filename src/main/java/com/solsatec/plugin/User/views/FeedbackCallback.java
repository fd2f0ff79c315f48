/*
 * Receives the result of a feedback submission. On success it shows a thank-you toast, hides the
 * loading dialog and closes the screen; on failure it shows the error and hides the dialog but
 * keeps the screen open.
 */
package com.solsatec.plugin.User.views;

import com.solsatec.R;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.util.CommonUtil;
import com.solsatec.views.wedgets.LoadingDialog;

class FeedbackCallback extends AjaxCallBack {
    /**
     * 反馈之后返回的一个回调函数
     * 如果返回成功，则回复一个toast，如果失败，那么同样也有一个toast
     */
    final LoadingDialog dialog;

    final FeedbackActivity activity;

    FeedbackCallback(FeedbackActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void handleSuccess(String feedback) {
        // The base handler still receives the response before the UI is updated.
        super.onSuccess(feedback);
        CommonUtil.showToast(activity.getString(R.string.feedback_back));
        dialog.dismiss();
        // The activity finishes only after the dialog is dismissed, so the dialog is not left
        // attached to a closing window.
        activity.finish();
    }

    @Override
    public void onFailure(int errorNo, String message) {
        // The server message is appended straight after the localized text, with no separator.
        CommonUtil.showToast(activity.getString(R.string.commit_failed) + message);
        dialog.dismiss();
    }

    @Override
    public void onSuccess(Object feedback) {
        // This assumes the response object is a String; any other type raises ClassCastException
        // here.
        handleSuccess((String) feedback);//将返回结果转换为字符串处理
    }
}
