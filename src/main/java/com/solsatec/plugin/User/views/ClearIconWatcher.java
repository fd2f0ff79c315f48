package com.solsatec.plugin.User.views;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows a field's clear icon while the field (which has focus as the user types) holds text, and
 * hides it once the text is empty: the same rule as the focus listeners.
 */
class ClearIconWatcher implements TextWatcher {

    final View clearIcon;

    ClearIconWatcher(View clearIcon) {
        this.clearIcon = clearIcon;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        clearIcon.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }
}
