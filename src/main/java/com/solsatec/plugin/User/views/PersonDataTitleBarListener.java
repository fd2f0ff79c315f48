/*
 * Title bar actions for the personal data screen, both depending on isProfileChanged. If something
 * changed, the right button saves the name and address text; otherwise it shows a toast saying
 * nothing changed. If nothing changed, the left button closes the screen at once. Otherwise it
 * opens a dialog whose positive action saves and whose negative action closes the screen without
 * saving.
 */
package com.solsatec.plugin.User.views;

import android.view.View;

import com.rey.material.app.SimpleDialog;
import com.solsatec.R;
import com.solsatec.util.CommonUtil;
import com.solsatec.views.wedgets.TitleBarListener;

class PersonDataTitleBarListener implements TitleBarListener{

    final PersonDataActivity activity;

    PersonDataTitleBarListener(PersonDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick(View view) {
        if (activity.isProfileChanged()) {
            String name = activity.userNameText.getText().toString();
            // The address field's text is passed as the contact argument.
            String contact = activity.addressText.getText().toString();
            activity.saveProfile(name, contact);
        } else {
            CommonUtil.showToast(activity.getString(R.string.user_person_data_activity_save_no_changed));
        }
    }

    @Override
    public void onLeftClick(View view) {
        if (activity.isProfileChanged()) {
            SimpleDialog dialog = new SimpleDialog(activity, R.style.SimpleDialog);
            dialog.message(activity.getString(R.string.user_person_data_activity_changed_save_tip));
            dialog.positiveAction(activity.getString(R.string.action_ok)).negativeAction(activity.getString(R.string.action_cancel));
            dialog.positiveActionClickListener(new PersonDataSaveDialogListener(this));
            dialog.negativeActionClickListener(new PersonDataDiscardDialogListener(this));
            dialog.show();
        } else {
            activity.finish();
        }
    }
}
