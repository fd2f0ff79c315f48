/*
 * Confirms a delete from the menu. It resets the contact at the stored position, redraws the list,
 * marks the screen dirty so a later save uploads the change, and closes the dialog.
 */
package com.solsatec.plugin.cast.views;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

class VipContactDeleteListener implements OnClickListener {
    final VIPContactActivity activity;
    final int position;
    final AlertDialog dialog;

    VipContactDeleteListener(VIPContactActivity activity, int position, AlertDialog dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.contactManager.resetContact(position);
        activity.contactAdapter.notifyDataSetChanged();
        activity.dirty = true;
        dialog.dismiss();
    }
}
