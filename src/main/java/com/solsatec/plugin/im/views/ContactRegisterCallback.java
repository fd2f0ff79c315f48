/*
 * Handles the server reply to the uploaded phone list. It marks each uploaded contact as
 * registered or not and saves the list through the DAO. If the activity is not finishing, it also
 * replaces the activity's list with the checked contacts and dismisses the progress dialog. On
 * failure it only logs the message and dismisses the dialog.
 */
package com.solsatec.plugin.im.views;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.model.PhoneContact;
import com.solsatec.util.LogUtil;

import java.util.List;

class ContactRegisterCallback extends AjaxCallBack {
    final UploadPhonesRunnable uploadTask;

    ContactRegisterCallback(UploadPhonesRunnable uploadTask) {
        this.uploadTask = uploadTask;
    }

    public void handleResponse(String responseData) {
        JSONObject json = JSON.parseObject(responseData);
        for (PhoneContact contact : (List<PhoneContact>) uploadTask.contacts) {
            // A contact counts as registered only when the reply has a key equal to its phone and
            // that value is the string "1"; a missing key or any other value gives false.
            if (json.containsKey(contact.getPhone()) && json.getString(contact.getPhone()).equals("1")) {
                contact.setIsRegister(true);
            } else {
                contact.setIsRegister(false);
            }
        }
        uploadTask.helper.save(uploadTask.contacts);
        // The list, adapter and dialog are touched only inside this branch, so nothing is updated
        // once the activity is finishing.
        if (!uploadTask.syncTask.activity.isFinishing()) {
            uploadTask.syncTask.activity.contacts.clear();
            uploadTask.syncTask.activity.contacts.addAll(uploadTask.contacts);
            uploadTask.syncTask.activity.adapter.notifyDataSetChanged();
            uploadTask.syncTask.progressDialog.dismiss();
        }
    }

    @Override
    public void onFailure(int errorNo, String errorMsg) {
        LogUtil.logInfo(PhoneContactActivity.TAG, "同步通讯录失败:" + errorMsg);
        uploadTask.syncTask.progressDialog.dismiss();
    }

    @Override
    public void onSuccess(Object t) {
        // The success result is cast to String and parsed as the raw JSON reply.
        handleResponse((String) t);
    }
}
