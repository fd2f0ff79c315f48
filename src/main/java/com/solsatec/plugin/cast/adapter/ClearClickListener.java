/*
 * Handles the contact search bar's clear button: it hides the soft keyboard when needed, then
 * empties the adapter's search field. Clearing the field triggers SearchTextWatcher, which
 * re-filters the list with empty text.
 */
package com.solsatec.plugin.cast.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

class ClearClickListener implements View.OnClickListener {
    final ContactAdapter adapter;
    ClearClickListener(ContactAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(View v) {
     // 隐藏软件盘
        InputMethodManager inputMethodManager =(InputMethodManager) adapter.context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
    
        // adapter.context must be an Activity for these casts. Hiding is skipped when the window's
        // soft input mode is already set to hidden.
        if (((Activity) adapter.context).getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            // Without a focused view there is no window token to pass, so the keyboard is left as
            // is.
            if (((Activity) adapter.context).getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(
                        ((Activity) adapter.context).getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // searchEditText is set when the adapter inflates its search row, so this click only
        // arrives after that row exists.
        adapter.searchEditText.getText().clear();
    }
    
}
