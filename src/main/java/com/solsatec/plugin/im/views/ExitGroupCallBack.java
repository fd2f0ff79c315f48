/*
 * Handles the app server's reply to a request to leave the group. Success starts ExitGroupRunnable
 * on a new thread for the chat SDK and cache steps, and failure logs and dismisses the progress
 * dialog.
 */
package com.solsatec.plugin.im.views;

import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.util.LogUtil;

class ExitGroupCallBack extends AjaxCallBack {

    final GroupDetailsActivity activity;

    ExitGroupCallBack(GroupDetailsActivity activity) {
        this.activity = activity;
    }

    public void exitGroupInBackground(String t) {
        // The SDK work runs on its own thread, and results come back through runOnUiThread.
        new Thread(new ExitGroupRunnable(this)).start();
    }

    @Override
    public void onSuccess(Object t) {
        exitGroupInBackground((String) t);
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        LogUtil.logError("GroupDetailsActivity", "login out failed:" + strMsg);
        activity.progressDialog.dismiss();
    }
}
