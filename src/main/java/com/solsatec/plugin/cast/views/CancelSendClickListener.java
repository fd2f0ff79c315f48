/*
 * Handles the cancel button of the send screen. When no transfer is running, it empties cache list
 * 0 and posts message 0 to every registered handler. During a transfer, it resets the activity's
 * sending state, relabels the button and shows a cancelled toast.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;

import com.solsatec.R;
import com.solsatec.plugin.cast.FileSendInThis.Cache;
import com.solsatec.util.CommonUtil;

class CancelSendClickListener implements View.OnClickListener {
    final FileSendActivity activity;

    CancelSendClickListener(FileSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) { // 点击取消发送
        if (activity.sending == false) { // 传输已经停止
            Cache.selectedList(0).clear();
            for (int i = 0; i < FileSendActivity.handlers.size(); i++) {
                FileSendActivity.handlers.get(i).sendEmptyMessage(0);
            }
        } else {
            activity.resetSending();

            activity.cancelButton.setText(activity.getResources().getString(R.string.file_send_bt_cancel));
            CommonUtil.showToast(activity.getResources().getString(R.string.already_cancel_send));
        }
    }
}
