/*
 * Runs on the UI thread after the chat group is fetched and asks the app server for the group's
 * details. It keeps the fetched EMGroup so GroupMembersCallBack can take the group name from it.
 */
package com.solsatec.plugin.im.views;

import com.easemob.chat.EMGroup;
import com.solsatec.AsuApplication;
import com.solsatec.plugin.im.repository.GroupHttpApi;

class LoadMembersRunnable implements Runnable {

    final EMGroup group;
    final FetchGroupRunnable outer;

    LoadMembersRunnable(FetchGroupRunnable outer, EMGroup group) {
        this.outer = outer;
        this.group = group;
    }

    @Override
    public void run() {
        new GroupHttpApi(outer.activity).getGroupDetail(AsuApplication.getInstance().getUserId(), outer.activity.groupId,
                new GroupMembersCallBack(this));
    }
}
