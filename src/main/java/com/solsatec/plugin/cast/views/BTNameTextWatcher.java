/*
 * Keeps the name screen's clear button and top-bar action view in step with whether the name input
 * holds any text.
 */
package com.solsatec.plugin.cast.views;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class BTNameTextWatcher implements TextWatcher {

  final BTNameActivity activity;

  BTNameTextWatcher(BTNameActivity activity) {
    this.activity = activity;
  }

  @Override public void afterTextChanged(Editable s) {
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  /**
   * Reads activity.nameInput rather than s and switches both views together: deleting the last
   * character hides both, and typing one character into an empty field shows both again.
   */
  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    if (TextUtils.isEmpty(activity.nameInput.getText() + "")) {
      activity.clearButton.setVisibility(View.GONE);
      activity.topBar.getActionView().setVisibility(View.GONE);
    } else {
      activity.clearButton.setVisibility(View.VISIBLE);
      activity.topBar.getActionView().setVisibility(View.VISIBLE);
    }
  }
}
