/*
 * Refreshes the chat list adapter when run; a run made before the adapter is set does nothing,
 * because of the null check.
 */
package com.solsatec.plugin.im.views;

class ChatAdapterRefresher implements Runnable {

    private final ChatActivity activity;

    ChatAdapterRefresher(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.adapter != null)
            activity.adapter.refresh();
    }
}
