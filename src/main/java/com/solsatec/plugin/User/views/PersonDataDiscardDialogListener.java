/*
 * Negative action of the unsaved-changes dialog: closes the personal data screen without saving
 * the edits.
 */
package com.solsatec.plugin.User.views;

import android.view.View;

class PersonDataDiscardDialogListener implements View.OnClickListener{

    final PersonDataTitleBarListener owner;

    PersonDataDiscardDialogListener(PersonDataTitleBarListener owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.finish();
    }
}
