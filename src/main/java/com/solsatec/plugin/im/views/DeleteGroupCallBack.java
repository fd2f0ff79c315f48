/*
 * Handles the app server's reply to a group deletion. Success starts DeleteGroupRunnable on a new
 * thread for the chat SDK and cache steps. Failure logs and dismisses the activity's progress
 * dialog.
 */
package com.solsatec.plugin.im.views;

import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.util.LogUtil;

class DeleteGroupCallBack extends AjaxCallBack {

    final GroupDetailsActivity activity;

    DeleteGroupCallBack(GroupDetailsActivity activity) {
        this.activity = activity;
    }

    public void deleteGroupInBackground(String t) {
        // The SDK and cache work runs on its own thread, and results come back to the UI through
        // runOnUiThread.
        new Thread(new DeleteGroupRunnable(this)).start();
    }

    @Override
    public void onSuccess(Object t) {
        deleteGroupInBackground((String) t);
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        LogUtil.logError("GroupDetailsActivity", "resolvingGroup failed:" + strMsg);
        activity.progressDialog.dismiss();
    }
}
