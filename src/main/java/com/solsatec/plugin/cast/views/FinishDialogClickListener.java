/*
 * Dismisses its dialog and then finishes the activity, so the dialog window is closed before its
 * host activity goes away.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;

import com.rey.material.app.SimpleDialog;

class FinishDialogClickListener implements View.OnClickListener {
    final FileSendActivity activity;
    final SimpleDialog dialog;

    FinishDialogClickListener(FileSendActivity activity, SimpleDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
