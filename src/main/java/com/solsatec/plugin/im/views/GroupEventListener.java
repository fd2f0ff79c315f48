/*
 * Handles group events from the chat SDK, keeping GroupCache's group map and the stored groups in
 * step and posting UI work to the activity. Only three events act. An invitation adds a
 * placeholder group and fetches its details through GroupInviteCallback. Removal of the user and
 * dissolution of a group each drop the group from the map and storage, then post
 * UserRemovedRunnable or GroupDestroyedRunnable. The context must be an Activity, because
 * runOnUiThread is reached by casting it.
 */
package com.solsatec.plugin.im.views;

import android.app.Activity;
import android.content.Context;

import com.easemob.chat.GroupChangeListener;
import com.solsatec.model.Group;
import com.solsatec.plugin.im.repository.GroupCache;
import com.solsatec.plugin.im.repository.GroupHttpApi;
import com.solsatec.plugin.im.utils.MessageNotifier;
import com.solsatec.util.LogUtil;

import java.util.HashMap;

class GroupEventListener implements GroupChangeListener {

    Context context;
    MessageNotifier messageNotifier;
    MainFragment fragment;

    public GroupEventListener(MainFragment fragment, Context context, MessageNotifier messageNotifier) {
        this.fragment = fragment;
        this.context = context;
        this.messageNotifier = messageNotifier;
    }

    @Override
    public void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {
        LogUtil.logError("IM_MainFragment", "收到群邀请：" + groupName);

        HashMap<String, Group> groupMap = GroupCache.getInstance(context).getGroupMap();
        // The placeholder, holding only the number and name, goes in before the HTTP query, so a
        // repeated invitation for the same group finds the key and starts no second query.
        if (!groupMap.containsKey(groupId)) {
            synchronized (groupMap) {
                Group group = new Group();
                group.setGroupNo(groupId);
                group.setGroupName(groupName);
                groupMap.put(groupId, group);
            }

            // The callback receives the shared map, the group number and the inviter.
            new GroupHttpApi(context).queryGroupByNo(groupId, new GroupInviteCallback(this,
                    groupMap, groupId, inviter));
        }

    }

    @Override
    public void onApplicationReceived(String s, String s1, String s2, String s3) {
    }

    @Override
    public void onApplicationAccept(String s, String s1, String s2) {
    }

    @Override
    public void onApplicationDeclined(String s, String s1, String s2, String s3) {
    }

    @Override
    public void onInvitationAccpted(String s, String s1, String s2) {
    }

    @Override
    public void onInvitationDeclined(String s, String s1, String s2) {
    }

    @Override
    public void onUserRemoved(String s, String s1) {
        // Here s is the group id used as the map key, and s1 is the group name, used only for
        // logging and the runnable.
        LogUtil.logError("IM_MainFragment", "您被从群：" + s1 + "里踢了！");
        HashMap<String, Group> groupMap = GroupCache.getInstance(context).getGroupMap();
        Group group = groupMap.get(s);
        // Events for groups that are not in the map are ignored: nothing is deleted and no UI
        // runnable is posted.
        if (group != null) {
            GroupCache.getInstance(context).deleteGroup(group);
            synchronized (groupMap) {
                groupMap.remove(s);
            }
            ((Activity) context).runOnUiThread(new UserRemovedRunnable(this, s, s1));
        }
    }

    @Override
    public void onGroupDestroy(String groupId, String groupName) {
        LogUtil.logInfo("IM_MainFragment", "群：" + groupName + "被解散了！");
        HashMap<String, Group> groupMap = GroupCache.getInstance(context).getGroupMap();
        Group group = groupMap.get(groupId);
        // Both removal paths finish updating the map and storage before the UI runnable is posted,
        // so the refreshed screens no longer see the group.
        if (group != null) {
            synchronized (groupMap) {
                groupMap.remove(groupId);
            }
            GroupCache.getInstance(context).deleteGroup(group);
            ((Activity) context).runOnUiThread(new GroupDestroyedRunnable(this, groupId, groupName));
        }
    }

}
