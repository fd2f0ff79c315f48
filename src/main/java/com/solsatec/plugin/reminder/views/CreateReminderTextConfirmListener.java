/*
 * Confirm button of a reminder text-entry dialog. It copies the EditText's current content into
 * the target TextView, then closes the dialog, so cancelled edits never reach the view.
 */
package com.solsatec.plugin.reminder.views;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rey.material.app.SimpleDialog;

class CreateReminderTextConfirmListener implements View.OnClickListener {
    final CreateReminderActivity activity;
    final EditText editText;
    final TextView textView;
    final SimpleDialog dialog;
    CreateReminderTextConfirmListener(CreateReminderActivity activity, TextView textView, EditText editText, SimpleDialog dialog) {
        this.activity = activity;
        this.textView = textView;
        this.editText = editText;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        // The text is copied before the dismiss, so the TextView holds the edit box's content as
        // it was at the click.
        textView.setText(editText.getText());
        dialog.dismiss();
    }
}
