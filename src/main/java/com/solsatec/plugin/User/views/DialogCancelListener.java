/*
 * Closes the given settings dialog and does nothing else; the stored activity reference is not
 * used by the click.
 */
package com.solsatec.plugin.User.views;

import android.view.View;

import com.rey.material.app.SimpleDialog;

class DialogCancelListener implements View.OnClickListener{

    final MySettingActivity activity;

    final SimpleDialog dialog;

    DialogCancelListener(MySettingActivity activity, SimpleDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
