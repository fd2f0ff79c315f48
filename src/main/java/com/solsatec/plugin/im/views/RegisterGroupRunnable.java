/*
 * Runs on the UI thread after the SDK group exists and registers it with the app server. It sends
 * the group's nick, its id and the members joined by commas, so {"a","b"} becomes "a,b".
 */
package com.solsatec.plugin.im.views;

import android.text.TextUtils;

import com.easemob.chat.EMGroup;
import com.solsatec.plugin.im.repository.GroupHttpApi;

class RegisterGroupRunnable implements Runnable{
    final EMGroup group;

    RegisterGroupRunnable(CreateGroupTask parent, EMGroup group) {
        this.parent = parent;
        this.group = group;
    }

    @Override
    public void run() {
        String memberList = TextUtils.join(",", parent.members);
        // No request is sent when the SDK returned no group.
        if (group != null) {
            new GroupHttpApi(parent.activity)
					.createGroup(group.getNick(), group.getGroupId(), memberList, new AddMembersCallback(this));
        }
    }

    final CreateGroupTask parent;

}
