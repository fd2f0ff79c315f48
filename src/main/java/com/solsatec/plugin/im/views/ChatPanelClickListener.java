/*
 * On click, collapses the chat input extras: it hides the more panel, emoji area and button
 * container and resets the emoji toggle to its unchecked icon, leaving the keyboard as it is.
 */
package com.solsatec.plugin.im.views;

import android.view.View;

class ChatPanelClickListener implements View.OnClickListener {

    private final ChatActivity activity;

    ChatPanelClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.morePanel.setVisibility(View.GONE);
        activity.emojiNormalButton.setVisibility(View.VISIBLE);
        activity.emojiCheckedButton.setVisibility(View.GONE);
        activity.emojiContainer.setVisibility(View.GONE);
        activity.buttonContainer.setVisibility(View.GONE);
    }
}
