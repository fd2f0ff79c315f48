/*
 * Focus listener for a chat screen view; it holds the activity but makes no change when focus
 * moves.
 */
package com.solsatec.plugin.im.views;

import android.view.View;

class ChatFocusListener implements View.OnFocusChangeListener {

    private final ChatActivity activity;

    ChatFocusListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }
}
