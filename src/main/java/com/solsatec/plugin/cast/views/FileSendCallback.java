/*
 * Receives transfer events from the P2P sender and mirrors them into FileSendActivity.
 * BeforeSending raises both the activity and application sending flags, and OnSending copies
 * progress into the matching entry of cache list 2 and redraws the list. AfterSending marks the
 * activity finished before running its follow-up. AbortSending lowers both flags, cancels the send
 * to that neighbor, resets the send button and reports the outcome in a toast.
 */
package com.solsatec.plugin.cast.views;

import android.util.Log;

import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.plugin.cast.FileSendInThis.Cache;
import com.solsatec.plugin.cast.FileSendInThis.p2pentity.P2PFileInfo;
import com.solsatec.plugin.cast.FileSendInThis.p2pentity.P2PNeighbor;
import com.solsatec.plugin.cast.FileSendInThis.p2pinterface.SendFile_Callback;
import com.solsatec.plugin.cast.FileSendInThis.utils.ToastUtils;

class FileSendCallback implements SendFile_Callback {
    final FileSendActivity activity;

    FileSendCallback(FileSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void AbortSending(int error, P2PNeighbor neighbor) {
        Log.i("zz", "AbortSending--error=" + error + "--P2PNeighbor=" + neighbor);
        String result_string = activity.resources.getString(R.string.another_exit);
        String result_raw = "";
        activity.reportEndType(1);
        // Only error code 13 builds a message, by formatting the neighbor's alias into the
        // another_exit string; every other code keeps the initial text.
        switch (error) {
            case 13:
                result_raw = result_string;
                result_raw = String.format(result_raw, neighbor.alias);
                break;
            default:
                break;
        }
        activity.showChooser();
        activity.sending = false;
        AsuApplication.isFileSending = false;
        activity.p2pManager.cancelSend(neighbor);
        activity.resetSendButton();
        ToastUtils.showTextToast(activity.getApplicationContext(), result_raw);
    }

    @Override
    public void AfterAllSending() {
        Log.i("zz", "AfterAllSending");
        ToastUtils.showTextToast(activity.getApplicationContext(), "afterallsend");
    }

    @Override
    public void AfterSending(P2PNeighbor neighbor) {
        activity.finished = true;
        activity.afterSending();
    }

    @Override
    public void BeforeSending() {
        Log.i("zz", "BeforeSending");
        // isFileSending stays on for the whole send. AbortSending turns it off.
        activity.sending = true;
        AsuApplication.isFileSending = true;
    }

    @Override
    public void OnSending(P2PFileInfo info, P2PNeighbor neighbor) {
        Log.d("zz", "onSending file percent = " + info.percent);
        int index = -1;
        // contains and indexOf match by equals, so an equal but separate P2PFileInfo from the
        // sender still finds its entry; the percent is then copied onto the cached entry.
        if (Cache.selectedList(2).contains(info)) {
            index = Cache.selectedList(2).indexOf(info);
        }

        if (index != -1) {
            ((P2PFileInfo) Cache.selectedList(2).get(index)).percent = info.percent;
            activity.fileListAdapter.notifyDataSetChanged();
        } else {
            // Progress for a file that is not in list 2 is only logged.
            Log.d("zz", "onSending index error");
        }
    }
}
