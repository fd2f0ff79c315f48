/*
 * Handles the reply to a publish-activity request. On failure it closes the loading dialog, logs
 * the message and shows it in a toast. On success it shows a toast, closes the dialog and finishes
 * the activity.
 */
package com.solsatec.plugin.reminder.views;

import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.LogUtil;
import com.solsatec.views.wedgets.LoadingDialog;

class CreateActiveCallBack extends AjaxCallBack {
    final CreateActiveActivity activity;
    final LoadingDialog dialog;
    CreateActiveCallBack(CreateActiveActivity activity, LoadingDialog dialog) {
        this.activity =  activity;
        this.dialog = dialog;
    }
    @Override
    public void onFailure(int errorNo, String strMsg) {
        dialog.dismiss();
        LogUtil.logError("CreateActiveActivity", "create active failed:" + strMsg);
        CommonUtil.showToast("发布活动失败:" + strMsg);
    }

    @Override
    public void onSuccess(Object json) {
        // The cast requires the success payload to be a String, although the payload is not read
        // after that.
        onActivePublished((String) json);
    }
    public void onActivePublished(String json) {
        CommonUtil.showToast("发布成功!");
        dialog.dismiss();
        activity.finish();

    }
}
