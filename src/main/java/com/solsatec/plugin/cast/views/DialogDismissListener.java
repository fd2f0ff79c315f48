/*
 * Closes the dialog it was given when the attached view is tapped, with no other effect.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {

  final HomeFragment fragment;
  final com.rey.material.app.Dialog dialog;

  DialogDismissListener(HomeFragment fragment, com.rey.material.app.Dialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    dialog.dismiss();
  }
}
