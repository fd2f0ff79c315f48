/*
 * Dismisses the save prompt without uploading anything, and also closes the activity when
 * finishAfter was requested. The dirty flag is left as it is.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;
import android.view.View.OnClickListener;

import com.rey.material.app.SimpleDialog;

class VipContactCancelDialogListener implements OnClickListener {
    final VIPContactActivity activity;
    final SimpleDialog dialog;
    final boolean finishAfter;

    VipContactCancelDialogListener(VIPContactActivity activity, SimpleDialog dialog, boolean finishAfter) {
        this.activity = activity;
        this.dialog = dialog;
        this.finishAfter = finishAfter;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (finishAfter) activity.finish();
    }
}
