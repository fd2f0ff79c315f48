/*
 * Drives the sync dialog of the healthy-data screen. Loading events move a progress bar and a
 * percent label. The final result closes the dialog and shows either a success toast or a failure
 * toast. The bar, label and dialog are fixed when the callback is built.
 */
package com.solsatec.plugin.User.views;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.rey.material.app.Dialog;
import com.solsatec.R;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.RequestCallback;

class SyncProgressCallback extends RequestCallback {

    final HealthyDataActivity activity;

    final ProgressBar progressBar;

    final TextView progressText;

    final Dialog dialog;

    SyncProgressCallback(HealthyDataActivity activity, ProgressBar progressBar,
            TextView progressText, Dialog dialog) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.dialog = dialog;
    }

    public void onSyncSuccess(Integer progress) {
        // The base class's onSuccess runs first, with the Integer result, before this class
        // updates the bar.
        super.onSuccess(progress);
        progressBar.setProgress(progress);
        progressText.setText(progress + "%");
        // Dismissal is skipped when the dialog is null or already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        int stringId = R.string.user_healthy_data_activity_sync_success;
        CommonUtil.showToast(activity.getString(stringId));
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        CommonUtil.showToast(activity.getString(R.string.user_healthy_data_activity_sync_fail));
    }

    @Override
    public void onLoading(long count, long current) {
        // count is ignored, and current is used directly as the percentage. For example, current
        // 40 sets the bar to 40 and the label to "40%".
        progressBar.setProgress((int) current);
        progressText.setText(current + "%");
    }

    @Override
    public void onSuccess(Object rawData) {
        // The raw result must be an Integer, because the cast throws ClassCastException otherwise.
        onSyncSuccess((Integer) rawData);
    }

}
