/*
 * Runs on the UI thread after a group is dissolved and updates one screen: an open chat with that
 * group is closed, otherwise an open groups page is refreshed, otherwise the main fragment is
 * refreshed if it has needRefresh set.
 */
package com.solsatec.plugin.im.views;

import com.solsatec.util.LogUtil;

class GroupDestroyedRunnable implements java.lang.Runnable {

    GroupEventListener listener;
    String groupId;
    String groupName;

    GroupDestroyedRunnable(GroupEventListener listener, String groupId, String groupName) {
        this.listener = listener;
        this.groupId = groupId;
        this.groupName = groupName;
    }

    @Override
    public void run() {
        //if current chat activity is the one destroyed
        if (ChatActivity.instance != null && groupId.equals(ChatActivity.instance.getChatTargetId())) {
            LogUtil.logInfo("IM_MainFragment", "群组:" + groupName + "被解散了");
            ChatActivity.instance.finish();
        } else if (GroupsActivity.instance != null) {//refresh the activity if enter the page
            // While the groups page is open, the main fragment is left alone even if needRefresh
            // is set.
            GroupsActivity.instance.refreshGroups();
        } else if (listener.fragment.needRefresh) {
            listener.fragment.refreshUi();
        }
    }

}
