/*
 * Loads up to 20 older messages into the chat when the list is scrolled to its top, and shows a
 * no-more-messages toast otherwise. It clears the refresh spinner on every path.
 */
package com.solsatec.plugin.im.views;

import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.solsatec.R;

import java.util.List;

class LoadMoreMessagesTask implements Runnable {

    private final ChatRefreshListener listener;

    LoadMoreMessagesTask(ChatRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Loading happens only when the first row is visible, no load is in progress and more
        // history is expected.
        if (listener.activity.listView.getFirstVisiblePosition() == 0  && !listener.activity.isLoading && listener.activity.haveMoreData) {
            // 获取更多messges，调用此方法的时候从db获取的messages
            List<EMMessage> messages;
            try {
                // The id of the oldest shown message anchors the query; chatType 1 uses
                // loadMoreMsgFromDB, and any other value uses the group query.
                if (listener.activity.chatType == 1)
                    messages = listener.activity.conversation.loadMoreMsgFromDB(listener.activity.adapter.getMessage(0).getMsgId(),
                            20);
                else
                    messages = listener.activity.conversation.loadMoreGroupMsgFromDB(listener.activity.adapter.getMessage(0).getMsgId(), 20);

            } catch (Exception e1) {
                // On failure the spinner stops and the flags are left unchanged, so a later pull
                // tries again.
                listener.activity.swipeRefreshLayout.setRefreshing(false);
                return;
            }
            if (messages.size() > 0) {
                listener.activity.adapter.notifyDataSetChanged();

                // Seeks to index size minus one; for example, 7 loaded messages gives index 6.
                listener.activity.adapter.refreshSeekTo(messages.size() - 1);
                // A short page, for example 7 of 20, marks history as exhausted.
                if (messages.size() != 20)
                    listener.activity.haveMoreData = false;

            } else {
                listener.activity.haveMoreData = false;
            }
            listener.activity.isLoading = false;
        } else {
            Toast.makeText(listener.activity, listener.activity.getResources().getString(R.string.no_more_messages), 0)
                    .show();
        }
        listener.activity.swipeRefreshLayout.setRefreshing(false);
    }
}
