/*
 * Runs on the UI thread when no valid phone contacts were found, emptying the activity's contact
 * list and refreshing its adapter.
 */
package com.solsatec.plugin.im.views;

class ClearContactsRunnable implements Runnable {
    final ContactSyncRunnable syncTask;

    ClearContactsRunnable(ContactSyncRunnable syncTask) {
        this.syncTask = syncTask;
    }

    @Override
    public void run() {
        syncTask.activity.contacts.clear();
        syncTask.activity.adapter.notifyDataSetChanged();
    }
}
