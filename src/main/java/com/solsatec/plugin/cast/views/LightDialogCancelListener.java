/*
 * Closes the light screen's shared choice dialog without applying the selection.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;

class LightDialogCancelListener implements View.OnClickListener {

  final LightActivity activity;

  LightDialogCancelListener(LightActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.dialog.dismiss();
  }
}
