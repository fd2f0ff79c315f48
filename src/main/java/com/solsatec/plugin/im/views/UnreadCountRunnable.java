/*
 * Runs on the UI thread after a contact invitation is stored. It pushes the new unread invite
 * count to the plugin and refreshes the main fragment when it has needRefresh set.
 */
package com.solsatec.plugin.im.views;

import com.solsatec.plugin.im.IMPlugin;
import com.solsatec.plugin.im.repository.InviteMessageManager;

class UnreadCountRunnable implements java.lang.Runnable {

    ContactListener contactListener;

    UnreadCountRunnable(ContactListener contactListener) {
        this.contactListener = contactListener;
    }

    @Override
    public void run() {
        int count = InviteMessageManager.getInstance(contactListener.context).getUnreadCount();
        IMPlugin.getInstance().updateUnreadCount(count);
        if (contactListener.fragment.needRefresh) {
            contactListener.fragment.refreshUi();
        }
    }
}
