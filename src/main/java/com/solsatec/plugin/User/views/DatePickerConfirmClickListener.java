package com.solsatec.plugin.User.views;

import android.view.View;

import com.rey.material.app.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
* Confirm date picker click listener
*/
class DatePickerConfirmClickListener implements View.OnClickListener {

    /** Bind activity */
    final AddPrivateClockActivity activity;

    /** Bind date picker dialog */
    final DatePickerDialog dialog;

    /**
    * Default constructor
    * @param activity bind activity
    * @param dialog bind date picker dialog
    */
    DatePickerConfirmClickListener(AddPrivateClockActivity activity, DatePickerDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Show date
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // The pattern gives a zero-padded four-digit year, month and day joined by hyphens,
        // formatted in the default locale.
        activity.dateEdit.setText(dialog.getFormattedDate(sdf));
        // Dismissed after the text is set, so the chosen date is read before the dialog closes.
        dialog.dismiss();
    }
}
