/*
 * Runs on the UI thread after the user is removed from a group and mirrors GroupDestroyedRunnable:
 * it closes an open chat with that group, or else refreshes an open groups page, or else refreshes
 * the main fragment if it has needRefresh set.
 */
package com.solsatec.plugin.im.views;

import com.solsatec.util.LogUtil;

class UserRemovedRunnable implements java.lang.Runnable {

    GroupEventListener listener;
    String groupId;
    String groupName;

    UserRemovedRunnable(GroupEventListener listener, String groupId, String groupName) {
        this.listener = listener;
        this.groupId = groupId;
        this.groupName = groupName;
    }

    @Override
    public void run() {
        // if current chat activity is the one which is kicked out
        if (ChatActivity.instance != null && groupId.equals(ChatActivity.instance.getChatTargetId())) {
            LogUtil.logInfo("IM_MainFragment", "你被群组:" + groupName + "踢了");
            ChatActivity.instance.finish();
        } else if (GroupsActivity.instance != null) {
            // Only one screen is updated per event, and groupName is used only for the log line.
            GroupsActivity.instance.refreshGroups();
        } else if (listener.fragment.needRefresh) {
            listener.fragment.refreshUi();
        }
    }
}
