/*
 * Healthy entry of the home popup: opens the healthy plugin directly or first asks through a
 * dialog, then closes the popup.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;
import android.widget.PopupWindow;

import com.solsatec.R;
import com.solsatec.plugin.PluginManager2;
import com.solsatec.util.PreferenceUtil;

class HomeHealthyClickListener implements View.OnClickListener {

  final HomeFragment fragment;
  final PopupWindow window;

  HomeHealthyClickListener(HomeFragment fragment, PopupWindow window) {
    this.fragment = fragment;
    this.window = window;
  }

  @Override public void onClick(View v) {
    // HEALTHY_FULL defaults to false when unset, so the dialog appears until the preference holds
    // true; a new dialog is built on each tap, its buttons wired to HealthyWriteOkListener and
    // HealthyWriteCancelListener.
    if (!PreferenceUtil.getInstance(fragment.getActivity()).getBoolean("HEALTHY_FULL", false)) {
      com.rey.material.app.Dialog dialog = new com.rey.material.app.Dialog(fragment.getActivity());
      dialog.setContentView(R.layout.healthy_write_dialog);
      ((com.rey.material.widget.LinearLayout) dialog.findViewById(R.id.llv_write_ok)).setOnClickListener(
          new HealthyWriteOkListener(this, dialog));
      ((com.rey.material.widget.LinearLayout) dialog.findViewById(R.id.llv_write_cancel)).setOnClickListener(
          new HealthyWriteCancelListener(this, dialog));
      dialog.show();
    } else {
      PluginManager2.getInstance(fragment.getActivity()).openHealthy();
    }
    // The popup closes in both branches, right after the dialog is shown or the plugin is opened.
    window.dismiss();
  }
}
