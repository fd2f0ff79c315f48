/*
 * Posted to the UI thread to send the comma-separated phone list, with the current user's ID,
 * through the friends-by-phone request; it keeps the contact list and DAO so
 * ContactRegisterCallback can mark, save and show the results.
 */
package com.solsatec.plugin.im.views;

import com.solsatec.AsuApplication;
import com.solsatec.plugin.im.dao.PhoneContactDao;
import com.solsatec.plugin.im.repository.FriendHttpApi;

import java.util.List;

class UploadPhonesRunnable implements Runnable {
    final ContactSyncRunnable syncTask;
    final String phones;
    final List contacts;
    final PhoneContactDao helper;

    UploadPhonesRunnable(ContactSyncRunnable syncTask, String phones, List contacts, PhoneContactDao helper) {
        this.syncTask = syncTask;
        this.phones = phones;
        this.contacts = contacts;
        this.helper = helper;
    }

    @Override
    public void run() {
        new FriendHttpApi(syncTask.activity).getFriendsByPhones(AsuApplication.getInstance().getUserId(),
                phones, new ContactRegisterCallback(this));
    }
}
