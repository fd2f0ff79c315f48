/*
 * Runs on the UI thread after the SDK block call succeeds, and sends the new block state ("1" or
 * "0") for the current user and group to the app server; BlockMessageCallBack then saves it
 * locally.
 */
package com.solsatec.plugin.im.views;

import com.solsatec.AsuApplication;
import com.solsatec.plugin.im.repository.GroupHttpApi;

class SyncBlockStateRunnable implements Runnable {

    final String state;
    final BlockMessageRunnable outer;


    SyncBlockStateRunnable(BlockMessageRunnable outer,String state) {
        this.outer = outer;
        this.state=state;
    }

    @Override
    public void run() {
        new GroupHttpApi(outer.activity).updateGroupStatus(AsuApplication.getInstance().getUserId(), outer.activity.groupId,
                state, new BlockMessageCallBack(this));
    }
}
