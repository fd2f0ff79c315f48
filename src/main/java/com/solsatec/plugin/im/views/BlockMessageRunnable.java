/*
 * Blocks or unblocks group messages in the chat SDK, then posts SyncBlockStateRunnable to the UI
 * thread so the app server gets the new state. If the SDK call throws, only the error code is
 * logged and the server is not contacted.
 */
package com.solsatec.plugin.im.views;

import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.solsatec.util.LogUtil;

class BlockMessageRunnable implements Runnable {

    final boolean block;
    final GroupDetailsActivity activity;

    BlockMessageRunnable(GroupDetailsActivity activity, boolean isChecked) {
        this.activity = activity;
        this.block = isChecked;
    }

    @Override
    public void run() {
        try {
            // State text for the server: "1" after a block and "0" after an unblock, and it is
            // used only once the SDK call has returned.
            String state="0";
            if (block) {
                EMGroupManager.getInstance().blockGroupMessage(activity.groupId);
                state="1";
            } else {
                EMGroupManager.getInstance().unblockGroupMessage(activity.groupId);
            }
            activity.runOnUiThread(new SyncBlockStateRunnable(this, state));
        } catch (EaseMobException e) {
            LogUtil.logError("GroupDetailsActivity", "block group message failed:" + e.getErrorCode());
        }
    }
}
