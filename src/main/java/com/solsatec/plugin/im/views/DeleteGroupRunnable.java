/*
 * Leaves and deletes the group in the chat SDK, removes it from the cache's in-memory map and from
 * storage through deleteGroup, then posts the success or failure runnable to the UI thread. The
 * steps run in order, so an SDK exception skips every cache step.
 */
package com.solsatec.plugin.im.views;

import com.easemob.chat.EMGroupManager;
import com.solsatec.plugin.im.repository.GroupCache;
import com.solsatec.util.LogUtil;

class DeleteGroupRunnable implements Runnable {

    final DeleteGroupCallBack outer;
    DeleteGroupRunnable( DeleteGroupCallBack outer){
        this.outer = outer;
    }

    @Override
    public void run() {
        try {
            EMGroupManager.getInstance().exitAndDeleteGroup(outer.activity.groupId);
            // Both the map entry and the stored group are removed, so the map and storage stay in
            // step.
            GroupCache.getInstance(outer.activity).getGroupMap().remove(outer.activity.groupId);
            GroupCache.getInstance(outer.activity).deleteGroup(outer.activity.group);
            outer.activity.runOnUiThread(new DeleteGroupSuccessRunnable(this));
        } catch (Exception e) {
            LogUtil.logError("GroupDetailsActivity", "resolvingGroup failed:" + e.getMessage());
            outer.activity.runOnUiThread(new DeleteGroupFailureRunnable(this));
        }
    }
}
