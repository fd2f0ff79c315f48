/*
 * Click handler for an invite row's refuse button; it passes the stored message sender, row
 * position and holder to the adapter's invite handling.
 */
package com.solsatec.plugin.im.adapter;

import android.view.View;

import com.solsatec.model.InviteMessage;

class RefuseClickListener implements View.OnClickListener {
    final FriendsMessageAdapter adapter;
    final InviteMessage message;
    final int position;
    final InviteItemViewHolder holder;
    RefuseClickListener(FriendsMessageAdapter adapter, InviteMessage message, int position, InviteItemViewHolder holder) {
        this.adapter = adapter;
        this.message = message;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Action 0 makes AgreeRunnable refuse the invitation and store status 5.
        adapter.handleInvite(0, message.getMsgfrom(), position, holder);
    }
}
