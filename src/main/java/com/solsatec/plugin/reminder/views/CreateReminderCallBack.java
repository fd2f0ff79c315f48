/*
 * Handles the reply to a publish-reminder request. Failure shows a fixed toast and logs the server
 * message. Success shows a toast and finishes the activity.
 */
package com.solsatec.plugin.reminder.views;

import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.LogUtil;

class CreateReminderCallBack extends AjaxCallBack {
    final CreateReminderActivity activity;

    CreateReminderCallBack(CreateReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        // The toast text stays fixed, the detailed message goes only to the log, and the activity
        // stays open so the user can retry.
        CommonUtil.showToast("发布失败!");
        LogUtil.logError("CreateReminderActivity", "create reminder failed:" + strMsg);
    }

    @Override
    public void onSuccess(Object json) {
        onReminderPublished((String) json);
    }

    public void onReminderPublished(String json) {
        CommonUtil.showToast("发布成功!");
        activity.finish();
    }
}
