/*
 * Reacts to typing in ContactAdapter's search field. Each text change runs the adapter's filter
 * and toggles the clear button and index sidebar. A non-empty query shows the clear button and
 * hides the sidebar; empty text reverses both.
 */
package com.solsatec.plugin.cast.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final ContactAdapter adapter;

    SearchTextWatcher(ContactAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // getFilter returns a new ContactFilter on each change, so every keystroke starts its own
        // filtering pass.
        adapter.getFilter().filter(s);
        
        if(s.length() > 0){
            adapter.clearButton.setVisibility(View.VISIBLE);
            if(adapter.sidebar != null){
                adapter.sidebar.setVisibility(View.GONE);
            }
        }else{
            // INVISIBLE rather than GONE keeps the button's space, so the search field does not
            // resize when the query is cleared.
            adapter.clearButton.setVisibility(View.INVISIBLE);
            if(adapter.sidebar != null){
                adapter.sidebar.setVisibility(View.VISIBLE);
            }
        }
    }
}
