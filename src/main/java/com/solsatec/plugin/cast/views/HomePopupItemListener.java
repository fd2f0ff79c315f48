/*
 * Memo item of the home popup: opens the memo list through PluginManager2 with the fragment's
 * activity, then closes the popup window.
 */
package com.solsatec.plugin.cast.views;

import android.view.View;
import android.widget.PopupWindow;

import com.solsatec.plugin.PluginManager2;

class HomePopupItemListener implements View.OnClickListener {

  final HomeFragment fragment;
  final PopupWindow window;

  HomePopupItemListener(HomeFragment fragment, PopupWindow window) {
    this.fragment = fragment;
    this.window = window;
  }

  @Override public void onClick(View v) {
    PluginManager2.getInstance(fragment.getActivity()).openMemoList();
    window.dismiss();
  }
}
