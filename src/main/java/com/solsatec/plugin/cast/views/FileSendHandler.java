/*
 * Runs on the looper of the thread that builds it and turns numbered messages from the send flow
 * into UI updates and state changes on FileSendActivity and the shared Cache lists. Case 2
 * refreshes the send-button label from the size of list 3, case 4 stores the ssid carried in
 * msg.obj and starts sending, and case 5 moves list 0 into list 1. Cases 3, 6 and 7 end a send:
 * they restore the chooser and button, clear lists 0, 1 and 2, and reset the sending flags before
 * showing a toast.
 */
package com.solsatec.plugin.cast.views;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.plugin.cast.FileSendInThis.Cache;
import com.solsatec.util.CommonUtil;

class FileSendHandler extends Handler {
    final FileSendActivity activity;

    FileSendHandler(FileSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Message codes not listed here fall to default and are ignored.
        switch (msg.what) {

            case 2:// refresh the send button with the selected file count
                // Example: with 3 entries the label is the send text, then the left text, then
                // "3", then the right text; with none it is the send text alone.
                if (Cache.selectedList(3).size() > 0)
                    activity.sendButton.setText(activity.getResources().getString(R.string.send_file)
                            + activity.getResources().getString(R.string.file_left)
                            + Cache.selectedList(3).size()
                            + activity.getResources().getString(R.string.file_right));
                else
                    activity.sendButton.setText(activity.getResources().getString(R.string.send_file));

                break;

            // Ends the send without reportEndType, unlike cases 6 and 7.
            case 3:
                activity.showChooser();
                activity.resetSendButton();
                Cache.selectedList(1).clear();
                Cache.selectedList(0).clear();
                Cache.selectedList(2).clear();
                activity.sending = false;
                // Every path that ends a send clears isFileSending together with sending.
                AsuApplication.isFileSending = false;
                // Shows whatever activity.errorMessage holds at that moment, so it has to be set
                // before this message is sent.
                CommonUtil.showToast(activity.errorMessage);
                break;

            case 4:
                // msg.obj must be a String for this cast, and lastSsid is stored before
                // startSending runs.
                activity.lastSsid = (String) msg.obj;
                Log.i("zz", "Constant.MSG.SENDCMDSUCCEED---searchName="
                        + activity.lastSsid);
                activity.startSending();
                break;

            case 5:// move the selected files to the pending list
                activity.resetSendButton();
                // List 1 is cleared first so it ends up holding exactly the entries of list 0,
                // which is emptied only after the copy.
                Cache.selectedList(1).clear();
                Cache.selectedList(1).addAll(
                        Cache.selectedList(0));
                Cache.selectedList(0).clear();
                activity.noOp();
                activity.moreFiles = false;
                break;

            case 6:
                // Acts only while a send is running, so a repeat of this message after the send
                // has ended shows no second toast and reports nothing.
                if (activity.sending) {
                    activity.showChooser();
                    activity.reportEndType(1);
                    activity.resetSendButton();
                    Cache.selectedList(1).clear();
                    Cache.selectedList(0).clear();
                    Cache.selectedList(2).clear();
                    activity.sending = false;
                    AsuApplication.isFileSending = false;
                    CommonUtil.showToast(activity.getResources().getString(
                            R.string.wifi_can_not_used));
                }
                break;

            case 7:
                // Unlike case 6 this runs whether or not sending is set.
                activity.showChooser();
                activity.reportEndType(1);
                activity.resetSendButton();
                Cache.selectedList(1).clear();
                Cache.selectedList(0).clear();
                Cache.selectedList(2).clear();
                activity.sending = false;
                AsuApplication.isFileSending = false;
                CommonUtil.showToast(activity.getResources().getString(
                        R.string.connect_time_out_file));
                break;

            default:
                break;
        }
    }
}
