/*
 * Reloads the main fragment's conversation list and unread count, or empties the list once the
 * user is logged out.
 */
package com.solsatec.plugin.im.views;

import com.solsatec.AsuApplication;
import com.solsatec.plugin.im.IMPlugin;
import com.solsatec.plugin.im.adapter.ChatListAdapter;
import com.solsatec.plugin.im.repository.InviteMessageManager;

class ConversationRefresher implements java.lang.Runnable {

    MainFragment fragment;

    ConversationRefresher(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (AsuApplication.getInstance().isLoggedIn()) {
            // On the first run, the adapter is built over the fragment's conversations list. Later
            // runs clear and refill that same list in place and then notify the adapter, which was
            // constructed with that list.
            if (fragment.imHelper == null) {
                fragment.conversations = InviteMessageManager.getInstance(fragment.getActivity()).getConversations();
                fragment.imHelper = new ChatListAdapter(fragment.getActivity(), 0, fragment.conversations);
                fragment.messageList.setAdapter(fragment.imHelper);
            } else {
                fragment.conversations.clear();
                fragment.conversations.addAll(
                        InviteMessageManager.getInstance(fragment.getActivity()).getConversations());
                fragment.imHelper.notifyDataSetChanged();
            }
            // The unread count is read after the list has been refreshed and pushed to the plugin.
            int count = InviteMessageManager.getInstance(fragment.getActivity()).getUnreadCount();
            IMPlugin.getInstance().updateUnreadCount(count);
        } else if (fragment.imHelper != null) {
            IMPlugin.getInstance().updateUnreadCount(0);
            fragment.imHelper.clear();
            fragment.imHelper.notifyDataSetChanged();
        }
    }
}
