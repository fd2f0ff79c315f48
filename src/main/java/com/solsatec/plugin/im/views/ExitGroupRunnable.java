/*
 * Leaves the group in the chat SDK with exitFromGroup, unlike DeleteGroupRunnable, which also
 * deletes it. It then drops the group from the cache map and from storage and posts the success or
 * failure runnable to the UI thread.
 */
package com.solsatec.plugin.im.views;

import com.easemob.chat.EMGroupManager;
import com.solsatec.plugin.im.repository.GroupCache;
import com.solsatec.util.LogUtil;

class ExitGroupRunnable implements Runnable {

    final ExitGroupCallBack outer;

    ExitGroupRunnable(ExitGroupCallBack outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        try {
            // If this throws, the cache steps below are skipped and only the failure runnable
            // runs.
            EMGroupManager.getInstance().exitFromGroup(outer.activity.groupId);
            GroupCache.getInstance(outer.activity).getGroupMap().remove(outer.activity.groupId);
            GroupCache.getInstance(outer.activity).deleteGroup(outer.activity.group);
            outer.activity.runOnUiThread(new ExitGroupSuccessRunnable(this));
        } catch (Exception e) {
            LogUtil.logError("GroupDetailsActivity", "login out failed:" + e.getMessage());
            outer.activity.runOnUiThread(new ExitGroupFailureRunnable(this));
        }
    }
}
