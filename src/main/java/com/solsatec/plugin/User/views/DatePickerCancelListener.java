/*
 * Closes the date-picker dialog without applying any choice.
 */
package com.solsatec.plugin.User.views;

import android.app.Dialog;
import android.view.View;

class DatePickerCancelListener implements View.OnClickListener {

    final HealthyStatisticalDataActivity activity;

    final Dialog dialog;

    DatePickerCancelListener(HealthyStatisticalDataActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismisses only when the dialog exists, is on screen and the activity is not finishing,
        // so a click during teardown does nothing.
        if (dialog != null && dialog.isShowing() && !activity.isFinishing()) {
            dialog.dismiss();
        }
    }

}
