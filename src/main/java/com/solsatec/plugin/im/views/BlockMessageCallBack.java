/*
 * Handles the app server's reply to a block-state update. On success it stores the new not-disturb
 * value on the activity's group and writes the group through GroupDao. On failure it only logs, so
 * local state keeps its old value.
 */
package com.solsatec.plugin.im.views;

import com.solsatec.controller.http.httpentity.AjaxCallBack;
import com.solsatec.plugin.im.dao.GroupDao;
import com.solsatec.util.LogUtil;

class BlockMessageCallBack extends AjaxCallBack {

    final SyncBlockStateRunnable outer;


    BlockMessageCallBack(SyncBlockStateRunnable outer) {
        this.outer = outer;
    }

    public void onBlockMessageSuccess(String t) {
        LogUtil.logError("GroupDetailsActivity", "block group message success");
        //持久化屏蔽成功状态
        outer.outer.activity.group.setNotDisturb(outer.state);
        new GroupDao(outer.outer.activity).update(outer.outer.activity.group);
    }

    @Override
    public void onSuccess(Object t) {
        // The reply is cast to String, so a body of another type throws ClassCastException here.
        onBlockMessageSuccess((String) t);
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        LogUtil.logError("GroupDetailsActivity", "block group message failed:" + strMsg);
    }
}
