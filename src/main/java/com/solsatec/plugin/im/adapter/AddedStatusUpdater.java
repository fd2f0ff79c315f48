/*
 * Runnable posted to the main thread after a friend request is accepted: it shows the user-added
 * text and hides both buttons, matching what getView shows for status 4.
 */
package com.solsatec.plugin.im.adapter;

import android.view.View;

import com.solsatec.R;

class AddedStatusUpdater implements Runnable{
    final AgreeRunnable outer;
    AddedStatusUpdater(AgreeRunnable outer){
        this.outer = outer;
    }
    
    @Override
    public void run() {
        outer.outer.holder.actionText.setText(R.string.user_is_add);
        outer.outer.holder.actionText.setVisibility(View.VISIBLE);
        outer.outer.holder.actionButton.setVisibility(View.GONE);
        outer.outer.holder.cancelButton.setVisibility(View.GONE);
    }
}
