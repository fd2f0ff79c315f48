/*
 * Fetches the group from the chat server and stores it in the SDK's local copy, then posts
 * LoadMembersRunnable to the UI thread to load members from the app server. Any exception only
 * hides the progress bar.
 */
package com.solsatec.plugin.im.views;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;

class FetchGroupRunnable implements Runnable {

    final GroupDetailsActivity activity;

    FetchGroupRunnable(GroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // 从服务器获取详情
            EMGroup group = EMGroupManager.getInstance().getGroupFromServer(activity.groupId);
            // The local SDK copy is updated before members load, so later SDK lookups see the
            // fresh group.
            EMGroupManager.getInstance().createOrUpdateLocalGroup(group);
            activity.runOnUiThread(new LoadMembersRunnable(this, group));
        } catch (final Exception e) {
            activity.runOnUiThread(new HideProgressRunnable(this));
        }
    }
}
