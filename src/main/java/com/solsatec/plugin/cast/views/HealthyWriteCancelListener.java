/*
 * Cancel button of the dialog HomeHealthyClickListener builds: closes that dialog without opening
 * anything.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;

class HealthyWriteCancelListener implements View.OnClickListener {

  final HomeHealthyClickListener parent;
  final com.rey.material.app.Dialog dialog;

  HealthyWriteCancelListener(HomeHealthyClickListener parent, com.rey.material.app.Dialog dialog) {
    this.parent = parent;
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    dialog.dismiss();
  }
}
