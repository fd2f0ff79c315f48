/*
 * Handles pull-to-refresh on the chat list by scheduling LoadMoreMessagesTask one second later;
 * that task reaches the activity through this listener's field.
 */
package com.solsatec.plugin.im.views;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class ChatRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final ChatActivity activity;

    ChatRefreshListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new LoadMoreMessagesTask(this), 1000);
    }
}
