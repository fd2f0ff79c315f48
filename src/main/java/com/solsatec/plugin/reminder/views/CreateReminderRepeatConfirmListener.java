package com.solsatec.plugin.reminder.views;

import android.text.TextUtils;
import android.view.View;

import com.rey.material.app.SimpleDialog;

/**
 * Confirm button of the repeat dialog. The label joins dialog.getSelectedValues() with commas, and the tag holds
 * the matching code string.
 */
class CreateReminderRepeatConfirmListener implements View.OnClickListener {
    final CreateReminderActivity activity;
    final SimpleDialog dialog;
    CreateReminderRepeatConfirmListener(CreateReminderActivity activity, SimpleDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // When dialog.getSelectedValues() is null, the label and tag keep their old values, but the dialog still
        // closes.
        if (dialog.getSelectedValues() != null) {
            activity.repeatText.setText(TextUtils.join(",", dialog.getSelectedValues()));
            int[] days = dialog.getSelectedIndexes();
            String repeat = "";
            // Weekday indexes 0-6 become codes 1-7, index 7 becomes 8 and index 8 becomes 0
            for (int i=0,len=days.length;i < len; i++) {
                switch (days[i]) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        // Only the first position skips the comma, so {0, 2, 4} gives "1,3,5" and
                        // {7} gives "8".
                        if (i == 0) {
                            repeat += (days[i] + 1);
                        } else {
                            repeat += "," + (days[i] + 1);
                        }
                        break;
                    case 7:
                        if (i == 0) {
                            repeat += 8;
                        } else {
                            repeat += ",8";
                        }
                        break;
                    case 8:
                        if (i == 0) {
                            repeat += 0;
                        } else {
                            repeat += ",0";
                        }
                        break;

                }
            }
            activity.repeatText.setTag(repeat);
        }
        dialog.dismiss();
    }
}
