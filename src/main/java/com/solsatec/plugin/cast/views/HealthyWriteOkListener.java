/*
 * OK button of the dialog HomeHealthyClickListener builds: opens the healthy plugin through
 * PluginManager2, using the activity of the parent's fragment, then closes the dialog.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;

import com.solsatec.plugin.PluginManager2;

class HealthyWriteOkListener implements View.OnClickListener {

  final HomeHealthyClickListener parent;
  final com.rey.material.app.Dialog dialog;

  HealthyWriteOkListener(HomeHealthyClickListener parent, com.rey.material.app.Dialog dialog) {
    this.parent = parent;
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    PluginManager2.getInstance(parent.fragment.getActivity()).openHealthy();
    dialog.dismiss();
  }
}
