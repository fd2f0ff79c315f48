/*
 * After the chat-side add succeeds, reports the joined member names to the app server's group API
 * under the current user id and group id, and AddGroupUserCallback handles the reply.
 */
package com.solsatec.plugin.im.views;

import com.solsatec.AsuApplication;
import com.solsatec.plugin.im.repository.GroupCache;
import com.solsatec.plugin.im.repository.GroupHttpApi;

class AddMembersSuccessRunnable implements Runnable {

    final String joined;
    final AddMembersRunnable outer;

    AddMembersSuccessRunnable(AddMembersRunnable outer, String joined) {
        this.outer = outer;
        this.joined = joined;
    }

    @Override
    public void run() {

        // The cache is fetched now and handed to the callback for use when the reply arrives.
        GroupCache cache = GroupCache.getInstance(outer.activity);
        new GroupHttpApi(outer.activity).addGroupMemberByPhone(
                AsuApplication.getInstance().getUserId(),
                outer.activity.groupId,
                joined,
                new AddGroupUserCallback(this,cache));

    }
}
