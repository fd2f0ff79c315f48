/*
 * Positive action of the unsaved-changes dialog. It reads the current name and address texts and
 * passes them to the activity's saveProfile, the same call the title bar's save button makes.
 */
package com.solsatec.plugin.User.views;

import android.view.View;

class PersonDataSaveDialogListener implements View.OnClickListener{

    final PersonDataTitleBarListener owner;

    PersonDataSaveDialogListener(PersonDataTitleBarListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String name = owner.activity.userNameText.getText().toString();
        String contact = owner.activity.addressText.getText().toString();
        owner.activity.saveProfile(name, contact);
    }
}
