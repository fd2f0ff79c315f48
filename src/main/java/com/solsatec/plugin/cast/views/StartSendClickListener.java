/*
 * Handles the send button. With Wi-Fi connected and no send running, it moves the selection in
 * cache list 0 into lists 1 and 2, raises the sending flags, relabels the cancel button and starts
 * the first send; otherwise it shows a toast.
 */
package com.solsatec.plugin.cast.views;

import android.util.Log;
import android.view.View;

import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.plugin.cast.FileSendInThis.Cache;
import com.solsatec.util.CommonUtil;

class StartSendClickListener implements View.OnClickListener {
    final FileSendActivity activity;

    StartSendClickListener(FileSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.i("zz", "isSending--btSend=" + activity.sending);
        if (activity.wifiConnected) { // 已经连接上WiFi
            if (activity.sending == false) { // 第一次发送
                if (Cache.selectedList(0).size() == 0) {
                    CommonUtil.showToast(activity.getResources().getString(R.string.please_choose_file));
                } else {
                    // Lists 2 and 1 each get a copy of list 0 before list 0 is cleared. For
                    // example, three chosen files end up in both lists while list 0 becomes empty;
                    // clearing list 0 first would leave both copies empty.
                    Cache.selectedList(2).clear();
                    Cache.selectedList(2).addAll(Cache.selectedList(0));
                    Cache.selectedList(1).clear();
                    Cache.selectedList(1).addAll(Cache.selectedList(0));
                    Cache.selectedList(0).clear();
                    activity.toggleList();
                    activity.sending = true;
                    AsuApplication.isFileSending = true;
                    activity.cancelButton.setText(activity.getResources().getString(R.string.file_send_bt_stop));
                    activity.startFirstSend();
                }
            } else {// 正在发送
                CommonUtil.showToast(activity.getResources().getString(R.string.is_sending));
            }
            // Every registered handler gets message 0 whenever Wi-Fi is connected, whether a send
            // just started, was already running or nothing was selected.
            for (int i = 0; i < FileSendActivity.handlers.size(); i++) {
                FileSendActivity.handlers.get(i).sendEmptyMessage(0);
            }
        } else { // 没有连接WiFi
            CommonUtil.showToast(activity.getResources().getString(R.string.wifi_can_not_used));
        }
    }

}
