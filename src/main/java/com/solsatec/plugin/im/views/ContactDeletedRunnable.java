/*
 * Runs on the UI thread after contacts are deleted. It recomputes the unread invite count and then
 * updates one screen: an open chat with a deleted contact is closed, otherwise an open contact
 * list is refreshed, otherwise the main fragment is refreshed if it has needRefresh set.
 */
package com.solsatec.plugin.im.views;

import com.solsatec.R;
import com.solsatec.plugin.im.IMPlugin;
import com.solsatec.plugin.im.repository.InviteMessageManager;
import com.solsatec.util.CommonUtil;

import java.util.List;

class ContactDeletedRunnable implements java.lang.Runnable {

    ContactListener contactListener;
    List deletedPhones;

    ContactDeletedRunnable(ContactListener contactListener, List deletedPhones) {
        this.contactListener = contactListener;
        this.deletedPhones = deletedPhones;
    }

    @Override
    public void run() {
        int count = InviteMessageManager.getInstance(contactListener.context).getUnreadCount();
        IMPlugin.getInstance().updateUnreadCount(count);

        // close the chat page if it belongs to a deleted contact
        if (ChatActivity.instance != null && deletedPhones.contains(ChatActivity.instance.getChatTargetId())) {
            // The toast joins a fixed prefix, the display name looked up by the chat target's
            // phone and a localized message, and then the chat page is finished.
            CommonUtil.showToast("T T"
                    + contactListener.contactManager.getDisplayNameByPhone(ChatActivity.instance.getChatTargetId())
                    + contactListener.context.getString(R.string.friends_delete_message));
            ChatActivity.instance.finish();
        } else if (ContactActivity.instance != null) {// refresh contact list if enter the page
            // Only one branch runs, so when the contact page is open the main fragment is not
            // refreshed in the same event.
            ContactActivity.instance.refreshContacts();
        } else if (contactListener.fragment.needRefresh) {
            contactListener.fragment.refreshUi();
        }
    }
}
