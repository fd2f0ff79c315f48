/*
 * Refreshes the chat list and selects its last item; the adapter must already be set when this
 * runs.
 */
package com.solsatec.plugin.im.views;

class ChatAdapterUpdater implements Runnable {

    private final ChatActivity activity;

    ChatAdapterUpdater(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter.refreshSelectLast();
    }
}
