/*
 * Adds or invites the given users to the activity's group through the chat SDK, then hands the
 * outcome to the UI thread with runOnUiThread. The admin flag picks a direct add or an invitation.
 * Success passes the comma-joined names on to AddMembersSuccessRunnable, and any exception goes to
 * AddGroupErrorRunnable.
 */
package com.solsatec.plugin.im.views;

import android.text.TextUtils;

import com.easemob.chat.EMGroupManager;

class AddMembersRunnable implements Runnable {

    final GroupDetailsActivity activity;
    final String[] usernames;

    AddMembersRunnable(GroupDetailsActivity activity, String[] usernames) {
        this.activity = activity;
        this.usernames = usernames;
    }

    @Override
    public void run() {
        try {
            if (activity.isAdmin) {
                // 创建者调用add方法
                EMGroupManager.getInstance().addUsersToGroup(activity.groupId, usernames);
            } else {
                // 一般成员调用invite方法
                EMGroupManager.getInstance().inviteUser(activity.groupId, usernames, null);
            }
            // Example: {"a","b"} becomes "a,b", the form the app server call receives next.
            final String joined = TextUtils.join(",", usernames);
            activity.runOnUiThread(new AddMembersSuccessRunnable(this, joined));
        } catch (final Exception e) {
            activity.runOnUiThread(new AddGroupErrorRunnable(this, e));
        }
    }
}
