/*
 * Click listener that dismisses the SimpleDialog it was built with; it also keeps a reference to
 * the activity.
 */
package com.solsatec.plugin.im.views;

import android.view.View;

import com.rey.material.app.SimpleDialog;

class DialogDismissListener implements View.OnClickListener {

    final GroupDetailsActivity activity;
    final SimpleDialog dialog;

    DialogDismissListener(GroupDetailsActivity activity, SimpleDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
