/*
 * Confirm action for clearing chat history: it clears the chat SDK conversation keyed by the
 * group's number, then closes the dialog.
 */
package com.solsatec.plugin.im.views;

import android.view.View;

import com.easemob.chat.EMChatManager;
import com.rey.material.app.SimpleDialog;

class ClearConversationListener implements View.OnClickListener {

    final SimpleDialog dialog;
    final GroupDetailsActivity activity;

    ClearConversationListener(GroupDetailsActivity activity, SimpleDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The conversation key is getGroupNo(), not groupId.
        EMChatManager.getInstance().clearConversation(activity.group.getGroupNo());
        dialog.dismiss();
    }
}
