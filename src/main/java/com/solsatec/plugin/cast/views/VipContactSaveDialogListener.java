/*
 * Saves from the exit prompt. It uploads the contacts, shows the success message right after
 * calling upload, dismisses the dialog, and finishes the activity when finishAfter is set.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;
import android.view.View.OnClickListener;

import com.rey.material.app.SimpleDialog;
import com.solsatec.R;
import com.solsatec.util.CommonUtil;

class VipContactSaveDialogListener implements OnClickListener {
    final VIPContactActivity activity;
    final SimpleDialog dialog;
    final boolean finishAfter;

    VipContactSaveDialogListener(VIPContactActivity activity, SimpleDialog dialog, boolean finishAfter) {
        this.activity = activity;
        this.dialog = dialog;
        this.finishAfter = finishAfter;
    }

    @Override
    public void onClick(View v) {
        activity.contactManager.uploadContacts();
        CommonUtil.showToast(activity.context.getString(R.string.cast_vip_contact_fragment_save_success));
        dialog.dismiss();
        if (finishAfter) activity.finish();
    }
}
