/*
 * Dialog button handler that closes the dialog it belongs to and does nothing else.
 */
package com.solsatec.plugin.im.views;

import android.content.DialogInterface;

class DismissDialogButtonListener implements DialogInterface.OnClickListener {

    MainFragment fragment;

    DismissDialogButtonListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
