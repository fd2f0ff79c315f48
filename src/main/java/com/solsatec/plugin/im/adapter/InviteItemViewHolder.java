/*
 * Holds the views of one friend-request row: the sender text, a status text, and the accept and
 * refuse buttons. FriendsMessageAdapter stores it as the row's tag, and the invite callbacks keep
 * it so they can update the row after the server responds.
 */
package com.solsatec.plugin.im.adapter;

import android.view.View;
import android.widget.TextView;

import com.rey.material.widget.Button;
import com.solsatec.R;

public class InviteItemViewHolder {
    final FriendsMessageAdapter adapter;
    public final TextView userName;
    public final TextView actionText;
    public final Button cancelButton;
    public final Button actionButton;
    public final View itemView;

    public InviteItemViewHolder(FriendsMessageAdapter adapter, View view) {
        this.adapter = adapter;
        userName = (TextView) view.findViewById(R.id.item_tv_userName);
        actionText = (TextView) view.findViewById(R.id.item_tv_action);
        cancelButton = (Button) view.findViewById(R.id.item_action_cancel);
        actionButton = (Button) view.findViewById(R.id.item_action_btn);
        itemView = view;
    }
}
