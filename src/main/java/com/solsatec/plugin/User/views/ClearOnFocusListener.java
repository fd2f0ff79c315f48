/*
 * Shows the phone field's clear button only while that field has focus and holds text. Losing
 * focus always hides the button.
 */
package com.solsatec.plugin.User.views;

import android.text.TextUtils;
import android.view.View;

class ClearOnFocusListener implements View.OnFocusChangeListener {

    final FindPwdActivity activity;

    ClearOnFocusListener(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // TextUtils.isEmpty treats both null and zero-length text as empty, so a blank field
            // keeps the button hidden.
            if (TextUtils.isEmpty(activity.phoneEdit.getText())) {
                activity.usernameClear.setVisibility(View.GONE);
            } else {
                activity.usernameClear.setVisibility(View.VISIBLE);
            }
        } else {
            activity.usernameClear.setVisibility(View.GONE);
        }
    }

}
